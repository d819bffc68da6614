/*
 * Carries the single isInitialReal flag for the registration screen and converts it to and from a
 * Bundle or a SavedStateHandle under the key "isInitialReal". Both readers fall back to false when
 * the key is absent, matching the constructor default.
 */
package com.valvonix.auth.presentation.registration

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class RegistrationViewArgs(
    val isInitialReal: Boolean = false
) : NavArgs {
    @Suppress("CHANGING_ARGUMENTS_IN_EXPECT_ACTUAL")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isInitialReal", this.isInitialReal)
        return result
    }

    @Suppress("CHANGING_ARGUMENTS_IN_EXPECT_ACTUAL")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["isInitialReal"] = this.isInitialReal
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RegistrationViewArgs {
            bundle.setClassLoader(RegistrationViewArgs::class.java.classLoader)
            val __isInitialReal : Boolean
            // A missing key yields false, the same value getBoolean would return by default.
            if (bundle.containsKey("isInitialReal")) {
                __isInitialReal = bundle.getBoolean("isInitialReal")
            } else {
                __isInitialReal = false
            }
            return RegistrationViewArgs(__isInitialReal)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                RegistrationViewArgs {
            val __isInitialReal : Boolean?
            if (savedStateHandle.contains("isInitialReal")) {
                __isInitialReal = savedStateHandle["isInitialReal"]
                // A key that is present but maps to null is rejected, because the field is a
                // non-null Boolean; only a wholly absent key falls back to false.
                if (__isInitialReal == null) {
                    throw IllegalArgumentException("Argument \"isInitialReal\" of type " +
                            "boolean does not support null values")
                }
            } else {
                __isInitialReal = false
            }
            return RegistrationViewArgs(__isInitialReal)
        }
    }
}
