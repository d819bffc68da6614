/*
 * Holds the screen's one navigation argument, countSkeletonElements, which defaults to 2. It
 * converts to and from a Bundle or a SavedStateHandle under the same key that the fragment reads.
 * Both readers fall back to 2 when the key is absent.
 */
package com.valvonix.feature.profile.ca.view.phoneverification

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class PhoneVerificationViewArgs(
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
        fun fromBundle(bundle: Bundle): PhoneVerificationViewArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.setClassLoader(PhoneVerificationViewArgs::class.java.classLoader)
            val __countSkeletonElements: Int
            if (bundle.containsKey("countSkeletonElements")) {
                // A stored value is used as is. For example, 1 yields args whose count is 1, which
                // hides the second skeleton element.
                __countSkeletonElements = bundle.getInt("countSkeletonElements")
            } else {
                __countSkeletonElements = 2
            }
            return PhoneVerificationViewArgs(
                countSkeletonElements = __countSkeletonElements
            )
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PhoneVerificationViewArgs {
            val __countSkeletonElements : Int?
            if (savedStateHandle.contains("countSkeletonElements")) {
                // A key that is present but holds null is rejected here, unlike a missing key,
                // which takes the default.
                __countSkeletonElements = savedStateHandle["countSkeletonElements"]
                if (__countSkeletonElements == null) {
                    throw IllegalArgumentException("Argument \"countSkeletonElements\" of type integer does not support null values")
                }
            } else {
                __countSkeletonElements = 2
            }
            return PhoneVerificationViewArgs(
                countSkeletonElements = __countSkeletonElements
            )
        }
    }
}
