/*
 * Java handle on a native result that holds an out-string and a boolean return value. The getters
 * and setters read and write those native fields through the stored pointer, and delete frees the
 * native object when it is owned.
 */
package com.ixvevio.core.cpp;

public class LicensingMethodResultOutStringRetBool {
  public transient boolean ownsNative = true;
  private transient long nativePtr;

  public LicensingMethodResultOutStringRetBool(long ptr)
  {
      nativePtr = ptr;
  }

  /**
   * Idempotent: after the first call the pointer is 0 and ownsNative is false, so later calls and
   * finalize free nothing.
   */
  public synchronized void delete() {
    long ptr = nativePtr;
    if (ptr != 0)
    {
      if (ownsNative) {
        ownsNative = false;
        IxveVioCoreNativeJNI.delete_LicensingMethodResultOutStringRetBool(ptr);
      }
      nativePtr = 0;
    }
  }
  @Override public final void finalize()  { delete(); }

  public String getOutString() {
    return IxveVioCoreNativeJNI.LicensingMethodResultOutStringRetBool_OutString_get(nativePtr, this);
  }

  public boolean getReturnValue() {
    return IxveVioCoreNativeJNI.LicensingMethodResultOutStringRetBool_ReturnValue_get(nativePtr, this);
  }

  public void setOutString(String value) {
    IxveVioCoreNativeJNI.LicensingMethodResultOutStringRetBool_OutString_set(nativePtr, this, value);
  }

  public void setReturnValue(boolean value) {
    IxveVioCoreNativeJNI.LicensingMethodResultOutStringRetBool_ReturnValue_set(nativePtr, this, value);
  }

  public LicensingMethodResultOutStringRetBool() {
    this(IxveVioCoreNativeJNI.new_LicensingMethodResultOutStringRetBool());
  }

}
