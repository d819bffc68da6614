/*
 * Holds the two string navigation arguments for the confirmation screen and converts them to and
 * from a Bundle. Both fromBundle and toBundle use the keys "userUid" and "phone".
 */
package com.valvonix.app.phoneconfirm

import android.os.Bundle
import androidx.navigation.NavArgs

data class PhoneConfirmViewArgs(
  val userUid: String,
  val phone: String
) : NavArgs {
  /**
   * The keys written here must match the ones fromBundle reads.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("userUid", this.userUid)
    result.putString("phone", this.phone)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PhoneConfirmViewArgs {
      // Sets this class's loader on the bundle before its values are read.
      bundle.classLoader = PhoneConfirmViewArgs::class.java.classLoader
      // Each key must be present and must hold a non-null string. A missing key and a null value
      // each throw IllegalArgumentException, with different messages.
      val __userUid : String?
      if (bundle.containsKey("userUid")) {
        __userUid = bundle.getString("userUid")
        if (__userUid == null) {
          throw IllegalArgumentException("Argument \"userUid\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"userUid\" is missing and does not have an android:defaultValue")
      }
      val __phone : String?
      if (bundle.containsKey("phone")) {
        __phone = bundle.getString("phone")
        if (__phone == null) {
          throw IllegalArgumentException("Argument \"phone\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"phone\" is missing and does not have an android:defaultValue")
      }
      return PhoneConfirmViewArgs(
        __userUid, __phone)
    }
  }
}
