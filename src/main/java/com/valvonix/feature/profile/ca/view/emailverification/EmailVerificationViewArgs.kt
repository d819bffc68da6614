/*
 * Holds the screen's single navigation argument, `countSkeletonElements`, and converts it to and
 * from a `Bundle` or a `SavedStateHandle` under the same key that `EmailVerificationView` reads.
 * When the key is absent, both readers fall back to 2, matching the constructor default.
 */
package com.valvonix.feature.profile.ca.view.emailverification

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class EmailVerificationViewArgs(
    val countSkeletonElements: Int = 2
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
	        result.putInt("countSkeletonElements", this.countSkeletonElements)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
	        result.set("countSkeletonElements", this.countSkeletonElements)
        return result
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): EmailVerificationViewArgs {
            // Sets the class loader so that values in the bundle resolve against this module's
            // classes.
            bundle.classLoader = EmailVerificationViewArgs::class.java.classLoader
            val __countSkeletonElements : Int
            // A bundle without the key, such as an empty one, produces `countSkeletonElements =
            // 2`.
            if (bundle.containsKey("countSkeletonElements")) {
                __countSkeletonElements = bundle.getInt("countSkeletonElements")
            } else {
                __countSkeletonElements = 2
            }
            return EmailVerificationViewArgs(
		        __countSkeletonElements
	        )
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EmailVerificationViewArgs {
            val __countSkeletonElements : Int?
            if (savedStateHandle.contains("countSkeletonElements")) {
                __countSkeletonElements = savedStateHandle["countSkeletonElements"]
                // A key that is present but holds null is rejected, unlike an absent key, which
                // defaults to 2.
                if (__countSkeletonElements == null) {
                    throw IllegalArgumentException("Argument \"countSkeletonElements\" of type integer does not support null values")
                }
            } else {
                __countSkeletonElements = 2
            }
            return EmailVerificationViewArgs(
		        __countSkeletonElements
	        )
        }
    }
}
