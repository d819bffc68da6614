/*
 * Carries an optional UserSession as the login screen's navigation argument, stored under the key
 * "user". toBundle and toSavedStateHandle write the session, picking Parcelable before
 * Serializable by checking UserSession's class at runtime. fromBundle and fromSavedStateHandle
 * read it back and yield a null session when the key is absent.
 */
package com.valvonix.auth.presentation.auth.login

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.valvonix.core.data.model.UserSession
import java.io.Serializable

data class LoginViewArgs(
    val user: UserSession? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable wins when UserSession implements both interfaces. If it implements neither,
        // nothing is written, so readers find no "user" key and return a null session.
        if (Parcelable::class.java.isAssignableFrom(UserSession::class.java)) {
            result.putParcelable("user", this.user as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(UserSession::class.java)) {
            result.putSerializable("user", this.user as Serializable?)
        }

        return result
    }

    /**
     * Builds a fresh handle, so it holds only the "user" entry, or no entry at all.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(UserSession::class.java)) {
            result.set("user", this.user as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(UserSession::class.java)) {
            result.set("user", this.user as Serializable?)
        }

        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginViewArgs {
            // The class loader is set before reading so that a Parcelable value can be
            // unmarshalled using this module's classes.
            bundle.classLoader = LoginViewArgs::class.java.classLoader
            val session: UserSession?
            if (bundle.containsKey("user")) {
                // The type check runs only when the key exists, so a missing key never throws.
                if (!Parcelable::class.java.isAssignableFrom(UserSession::class.java) && !Serializable::class.java.isAssignableFrom(
                        UserSession::class.java
                    )
                ) {
                    throw UnsupportedOperationException(UserSession::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // If the key is present but holds null, the session is still null.
                session = bundle.get("user") as UserSession?
            } else {
                session = null
            }

            return LoginViewArgs(session)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): LoginViewArgs {
            val session: UserSession?
            if (savedStateHandle.contains("user")) {
                if (!Parcelable::class.java.isAssignableFrom(UserSession::class.java) && !Serializable::class.java.isAssignableFrom(
                        UserSession::class.java
                    )
                ) {
                    throw UnsupportedOperationException(UserSession::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                session = savedStateHandle.get<UserSession?>("user")
            } else {
                session = null
            }

            return LoginViewArgs(session)
        }
    }
}
