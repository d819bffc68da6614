/*
 * Opaque handle on a native string pointer; getPointer maps null to address 0.
 */
package com.ixvevio.core.cpp;

public class SWIGTYPE_p_std__string {
  private transient long nativePtr;

  public static long getPointer(SWIGTYPE_p_std__string obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }
}
