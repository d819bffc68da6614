/*
 * Static license-key calls forwarded to native code; the errors variant wraps the returned native
 * pointer in an owning LicensingMethodResultOutStringRetBool.
 */
package com.ixvevio.core.cpp;

public class IxveVioCoreNative {

  public static boolean setDesigntimeLicenseKeyW(String licenseKey) {
    return IxveVioCoreNativeJNI.setDesigntimeLicenseKeyW(licenseKey);
  }

  public static LicensingMethodResultOutStringRetBool setRuntimeLicenseKeyReturnErrors(String licenseKey) {
    return new LicensingMethodResultOutStringRetBool(IxveVioCoreNativeJNI.setRuntimeLicenseKeyReturnErrors(licenseKey));
  }

}
