/*
 * Carries the single boolean flag isUserVerify for a navigation destination and converts it to and
 * from a Bundle and a SavedStateHandle under the same key. Reading from either source falls back
 * to false when the key is absent. As a result, a round trip through toBundle/fromBundle or
 * toSavedStateHandle/fromSavedStateHandle gives back an equal instance.
 */
package com.valvonix.app.bannerBonus

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class BonusBannerDialogArgs(
    val isUserVerify: Boolean = false,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
                result.putBoolean("isUserVerify", this.isUserVerify)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
                result.set("isUserVerify", this.isUserVerify)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BonusBannerDialogArgs {
            bundle.setClassLoader(BonusBannerDialogArgs::class.java.classLoader)
            val __isUserVerify : Boolean
            // A missing key yields false, matching the constructor default, so a Bundle built
            // without this argument still produces valid args.
            if (bundle.containsKey("isUserVerify")) {
                __isUserVerify = bundle.getBoolean("isUserVerify")
            } else {
                __isUserVerify = false
            }
            return BonusBannerDialogArgs(__isUserVerify)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BonusBannerDialogArgs {
            val __isUserVerify : Boolean?
            if (savedStateHandle.contains("isUserVerify")) {
                __isUserVerify = savedStateHandle["isUserVerify"]
                // A key that is present but mapped to null is rejected here, while a missing key
                // quietly becomes false.
                if (__isUserVerify == null) {
                    throw IllegalArgumentException("Argument \"isUserVerify\" of type boolean does not support null values")
                }
            } else {
                __isUserVerify = false
            }
            return BonusBannerDialogArgs(__isUserVerify)
        }
    }
}
