/*
 * Holds the one optional navigateTo argument for the profile view. It converts that argument to
 * and from both a Bundle and a SavedStateHandle, using the same "navigateTo" key in every
 * direction. Reading it back gives null whether the key is absent or was stored as null.
 */
package com.valvonix.feature.profile.ca.view

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ProfileViewArgs(
  val navigateTo: String? = null
) : NavArgs {
  @Suppress("CascadeIf")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("navigateTo", this.navigateTo)
    return result
  }

  @Suppress("CascadeIf")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("navigateTo", this.navigateTo)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ProfileViewArgs {
      // The class loader is set before reading, so values unmarshal with this module's loader.
      bundle.classLoader = ProfileViewArgs::class.java.classLoader
      val __navigateTo : String?
      if (bundle.containsKey("navigateTo")) {
        __navigateTo = bundle.getString("navigateTo")
      } else {
        __navigateTo = null
      }
      return ProfileViewArgs(__navigateTo)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ProfileViewArgs {
      val __navigateTo : String?
      if (savedStateHandle.contains("navigateTo")) {
        __navigateTo = savedStateHandle["navigateTo"]
      } else {
        __navigateTo = null
      }
      return ProfileViewArgs(__navigateTo)
    }
  }
}
