/*
 * Carries the single required userUid navigation argument for the phone-entry screen and converts
 * it to and from a Bundle under the key "userUid".
 */
package com.valvonix.app.phonenew

import android.os.Bundle
import androidx.navigation.NavArgs

data class PhoneNewViewArgs(
  val userUid: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("userUid", this.userUid)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PhoneNewViewArgs {
      bundle.setClassLoader(PhoneNewViewArgs::class.java.classLoader)
      val __userUid : String
      // A missing key and a null value both throw IllegalArgumentException, because userUid is
      // non-null and has no default.
      if (bundle.containsKey("userUid")) {
        __userUid = bundle.getString("userUid")
            ?: throw IllegalArgumentException("Argument \"userUid\" is marked as non-null but was passed a null value.")
      } else {
        throw IllegalArgumentException("Required argument \"userUid\" is missing and does not have an android:defaultValue")
      }
      return PhoneNewViewArgs(__userUid)
    }
  }
}
