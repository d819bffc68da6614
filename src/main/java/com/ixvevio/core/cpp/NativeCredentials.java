/*
 * Java face of a native licensing component. Every method except the constructor, delete and
 * finalize is static and passes its arguments straight to native code. The native result comes
 * back without checks or caching, so all behavior lives on the native side. Constructing an
 * instance creates a separate owned native object, which delete or finalize frees; the static
 * methods do not use it.
 */
package com.ixvevio.core.cpp;

public class NativeCredentials {
  /**
   * Set true by the constructor; clearing it makes delete drop the pointer without freeing the
   * native object.
   */
  public transient boolean ownsNative;
  private transient long nativePtr;

  /**
   * The native object is created first and then recorded with ownership, so a later delete frees
   * it.
   */
  public NativeCredentials() {
    long ptr = IxveVioCoreNativeJNI.new_NativeCredentials();
    ownsNative = true;
    nativePtr = ptr;
  }

  /**
   * Like every static method here, this returns whatever the native call reports for the given
   * string; the Java side neither validates the argument nor keeps state.
   */
  public static int applyLicenseResponse(String key) {
    return IxveVioCoreNativeJNI.NativeCredentials_applyLicenseResponse(key);
  }

  public static boolean checkDomain(String url) {
    return IxveVioCoreNativeJNI.NativeCredentials_checkDomain(url);
  }

  public static boolean checkLicenseByUrl() {
    return IxveVioCoreNativeJNI.NativeCredentials_checkLicenseByUrl();
  }

  public static boolean checkLicenseValid() {
    return IxveVioCoreNativeJNI.NativeCredentials_checkLicenseValid();
  }

  public static boolean checkMachineIdValid() {
    return IxveVioCoreNativeJNI.NativeCredentials_checkMachineIdValid();
  }

  public static String dump() {
    return IxveVioCoreNativeJNI.NativeCredentials_dump();
  }

  public static boolean getAllowDebugging() {
    return IxveVioCoreNativeJNI.NativeCredentials_getAllowDebugging();
  }

  public static String getBuildStamp() {
    return IxveVioCoreNativeJNI.NativeCredentials_getBuildStamp();
  }

  public static int getDeveloperCount() {
    return IxveVioCoreNativeJNI.NativeCredentials_getDeveloperCount();
  }

  public static String getEncrypted(String stringToEncrypt) {
    return IxveVioCoreNativeJNI.NativeCredentials_getEncrypted(stringToEncrypt);
  }

  public static String getEncryptedOrderId() {
    return IxveVioCoreNativeJNI.NativeCredentials_getEncryptedOrderId();
  }

  public static String getExpiryDate() {
    return IxveVioCoreNativeJNI.NativeCredentials_getExpiryDate();
  }

  public static String getLicenseChallenge() {
    return IxveVioCoreNativeJNI.NativeCredentials_getLicenseChallenge();
  }

  public static int getLicenseDaysRemaining() {
    return IxveVioCoreNativeJNI.NativeCredentials_getLicenseDaysRemaining();
  }

  public static String getLicenseErrors() {
    return IxveVioCoreNativeJNI.NativeCredentials_getLicenseErrors();
  }

  public static String getLicenseFeatureName2d() {
    return IxveVioCoreNativeJNI.NativeCredentials_getLicenseFeatureName2d();
  }

  public static String getLicenseFeatureName3d() {
    return IxveVioCoreNativeJNI.NativeCredentials_getLicenseFeatureName3d();
  }

  public static String getLicenseFeatureNameAndroid2d() {
    return IxveVioCoreNativeJNI.NativeCredentials_getLicenseFeatureNameAndroid2d();
  }

  public static String getLicenseFeatureNameAndroid3d() {
    return IxveVioCoreNativeJNI.NativeCredentials_getLicenseFeatureNameAndroid3d();
  }

  public static String getLicenseFeatureNameEnterprise() {
    return IxveVioCoreNativeJNI.NativeCredentials_getLicenseFeatureNameEnterprise();
  }

  public static String getLicenseFeatureNameIos2d() {
    return IxveVioCoreNativeJNI.NativeCredentials_getLicenseFeatureNameIos2d();
  }

  public static String getLicenseFeatureNameIos3d() {
    return IxveVioCoreNativeJNI.NativeCredentials_getLicenseFeatureNameIos3d();
  }

  public static String getLicenseFeatureNameJS2d() {
    return IxveVioCoreNativeJNI.NativeCredentials_getLicenseFeatureNameJS2d();
  }

  public static String getLicenseFeatureNameJS3d() {
    return IxveVioCoreNativeJNI.NativeCredentials_getLicenseFeatureNameJS3d();
  }

  public static String getLicenseFeatureNameMac2d() {
    return IxveVioCoreNativeJNI.NativeCredentials_getLicenseFeatureNameMac2d();
  }

  public static String getLicenseFeatureNameMac3d() {
    return IxveVioCoreNativeJNI.NativeCredentials_getLicenseFeatureNameMac3d();
  }

  public static String getLicenseFeatureNameWpf2d() {
    return IxveVioCoreNativeJNI.NativeCredentials_getLicenseFeatureNameWpf2d();
  }

  public static String getLicenseFeatureNameWpf3d() {
    return IxveVioCoreNativeJNI.NativeCredentials_getLicenseFeatureNameWpf3d();
  }

  public static int getLicenseType() {
    return IxveVioCoreNativeJNI.NativeCredentials_getLicenseType();
  }

  public static String getOrderId() {
    return IxveVioCoreNativeJNI.NativeCredentials_getOrderId();
  }

  public static String getProductCode() {
    return IxveVioCoreNativeJNI.NativeCredentials_getProductCode();
  }

  public static String getRuntimeKeyStatus() {
    return IxveVioCoreNativeJNI.NativeCredentials_getRuntimeKeyStatus();
  }

  /**
   * The int is returned unchanged; what its values mean is decided natively.
   */
  public static int hasFeature(String feature) {
    return IxveVioCoreNativeJNI.NativeCredentials_hasFeature(feature);
  }

  public static String hash256Encode64(String toHash) {
    return IxveVioCoreNativeJNI.NativeCredentials_hash256Encode64(toHash);
  }

  public static boolean mergeRuntimeLicenseKey(String result) {
    return IxveVioCoreNativeJNI.NativeCredentials_mergeRuntimeLicenseKey(result);
  }

  public static boolean mergeRuntimeLicenseKeyW(String result) {
    return IxveVioCoreNativeJNI.NativeCredentials_mergeRuntimeLicenseKeyW(result);
  }

  public static boolean requiresValidation() {
    return IxveVioCoreNativeJNI.NativeCredentials_requiresValidation();
  }

  public static void resetRuntimeLicense() {
    IxveVioCoreNativeJNI.NativeCredentials_resetRuntimeLicense();
  }

  public static boolean setAssemblyName(String name) {
    return IxveVioCoreNativeJNI.NativeCredentials_setAssemblyName(name);
  }

  public static boolean setDesigntimeLicenseKey(String key) {
    return IxveVioCoreNativeJNI.NativeCredentials_setDesigntimeLicenseKey(key);
  }

  public static boolean setDesigntimeLicenseKeyW(String key) {
    return IxveVioCoreNativeJNI.NativeCredentials_setDesigntimeLicenseKeyW(key);
  }

  public static boolean setRuntimeLicenseKey(String key, SWIGTYPE_p_std__string licenseErrors) {
    // licenseErrors crosses as its raw native address, or 0 when it is null, via getPointer.
    return IxveVioCoreNativeJNI.NativeCredentials_setRuntimeLicenseKey(key, SWIGTYPE_p_std__string.getPointer(licenseErrors));
  }

  /**
   * The returned native pointer is wrapped in a result object that owns it, so its delete or
   * finalize frees it; read getReturnValue and getOutString before that.
   */
  public static LicensingMethodResultOutStringRetBool setRuntimeLicenseKeyReturnErrors(String key) {
    return new LicensingMethodResultOutStringRetBool(IxveVioCoreNativeJNI.NativeCredentials_setRuntimeLicenseKeyReturnErrors(key));
  }

  public static boolean setRuntimeLicenseKeyW(String key) {
    return IxveVioCoreNativeJNI.NativeCredentials_setRuntimeLicenseKeyW(key);
  }

  public static String validateChallenge(String challenge) {
    return IxveVioCoreNativeJNI.NativeCredentials_validateChallenge(challenge);
  }

  /**
   * Synchronized and idempotent: the first call frees the owned native object and zeroes the
   * pointer, and later calls find 0 and do nothing.
   */
  public synchronized void delete() {
    if (nativePtr != 0) {
      if (ownsNative) {
        ownsNative = false;
        IxveVioCoreNativeJNI.delete_NativeCredentials(nativePtr);
      }
      nativePtr = 0;
    }
  }

  /**
   * Fallback release when the instance is collected without an explicit delete; it does nothing
   * after delete.
   */
  @Override
  public final void finalize() {
    delete();
  }

}
