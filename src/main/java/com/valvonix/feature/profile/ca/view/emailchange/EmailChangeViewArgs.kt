/*
 * Carries the email change screen's arguments, a required userUid and an optional email, and
 * converts them to and from a Bundle and a SavedStateHandle. Both directions use the keys
 * "userUid" and "email". A missing or null userUid is rejected with IllegalArgumentException,
 * while an absent email becomes null, so whatever toBundle or toSavedStateHandle writes reads back
 * as an equal object.
 */
package com.valvonix.feature.profile.ca.view.emailchange

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class EmailChangeViewArgs(
  val userUid: String,
  val email: String? = null
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("userUid", this.userUid)
    result.putString("email", this.email)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("userUid", this.userUid)
    result.set("email", this.email)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): EmailChangeViewArgs {
      // The class loader is set before any read, so values in the bundle are unparceled with this
      // class's loader.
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
      val __email : String?
      if (bundle.containsKey("email")) {
        // A key that is present but holds null gives null, just like an absent key, so a missing
        // email never throws.
        __email = bundle.getString("email")
      } else {
        __email = null
      }
      return EmailChangeViewArgs(__userUid, __email)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EmailChangeViewArgs {
      val __userUid : String?
      if (savedStateHandle.contains("userUid")) {
        __userUid = savedStateHandle["userUid"]
        if (__userUid == null) {
          throw IllegalArgumentException("Argument \"userUid\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"userUid\" is missing and does not have an android:defaultValue")
      }
      val __email : String?
      if (savedStateHandle.contains("email")) {
        __email = savedStateHandle["email"]
      } else {
        __email = null
      }
      return EmailChangeViewArgs(__userUid, __email)
    }
  }
}
