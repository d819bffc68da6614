/*
 * Data binding resource id holder with a single constant, _all.
 */
package com.valvonix;

public class BR {
  public static final int _all = 0;
}
