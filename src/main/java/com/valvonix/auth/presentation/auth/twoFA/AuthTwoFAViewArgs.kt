/*
 * Carries the one required argument of the two-factor destination, bearer, and converts it to and
 * from a Bundle or a SavedStateHandle under the key "bearer". Both factory methods throw
 * IllegalArgumentException when the key is absent and when it is present but null. So every
 * instance built through them holds a non-null bearer.
 */
package com.valvonix.auth.presentation.auth.twoFA

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class AuthTwoFAViewArgs(
    val bearer: String
) : NavArgs {
    fun toBundle(): Bundle = bundleOf("bearer" to bearer)

    fun toSavedStateHandle(): SavedStateHandle = SavedStateHandle().apply {
        set("bearer", bearer)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AuthTwoFAViewArgs {
            // The class loader is set before any read, so that unmarshalling the bundle's values
            // uses this app's classes.
            bundle.classLoader = AuthTwoFAViewArgs::class.java.classLoader
            val __bearer : String?
            if (bundle.containsKey("bearer")) {
                __bearer = bundle.getString("bearer")
                // Passing containsKey is not enough, because the key can be present with a null
                // value, and that case is rejected here.
                if (__bearer == null) {
                    throw IllegalArgumentException("Argument \"bearer\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"bearer\" is missing and does not have an android:defaultValue")
            }
            return AuthTwoFAViewArgs(__bearer)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AuthTwoFAViewArgs {
            val __bearer : String?
            if (savedStateHandle.contains("bearer")) {
                __bearer = savedStateHandle["bearer"]
                // Same null check as the Bundle path, but this one works on the saved-state map
                // used by view models.
                if (__bearer == null) {
                    throw IllegalArgumentException("Argument \"bearer\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"bearer\" is missing and does not have an android:defaultValue")
            }
            return AuthTwoFAViewArgs(__bearer)
        }
    }
}
