/*
 * Carries the single navigation argument, the user uid, and converts it to and from a Bundle under
 * the key "userUid". Reading rejects both a missing key and a stored null with
 * IllegalArgumentException, so every instance holds a non-null uid.
 */
package com.valvonix.app.emailchange

import android.os.Bundle
import androidx.navigation.NavArgs

public data class EmailChangeViewArgs(
  public val userUid: String
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("userUid", this.userUid)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): EmailChangeViewArgs {
      bundle.setClassLoader(EmailChangeViewArgs::class.java.classLoader)
      val __userUid : String?
      if (bundle.containsKey("userUid")) {
        __userUid = bundle.getString("userUid")
        if (__userUid == null) {
          throw IllegalArgumentException("Argument \"userUid\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"userUid\" is missing and does not have an android:defaultValue")
      }
      return EmailChangeViewArgs(__userUid)
    }
  }
}
