/*
 * Holds the dialog's three navigation arguments and converts them to and from a Bundle and a
 * SavedStateHandle under the same string keys. When a key is missing, reading gives the default:
 * null for login and idAcc, and false for onlyLastSlide.
 */
package com.valvonix.feature.account.presentation.stories

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class DialogFragmentMt4Args(
    val login: String? = null,
    val onlyLastSlide: Boolean = false,
    val idAcc: String? = null
) : NavArgs {
    /**
     * A null login or idAcc is still stored under its key, so fromBundle finds the key and reads
     * null back, which matches the default.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("login", this.login)
        result.putBoolean("onlyLastSlide", this.onlyLastSlide)
        result.putString("idAcc", this.idAcc)
        return result
    }

    /**
     * Every key is written even when its value is null. For example, Args(null, true, "7") reads
     * back equal through fromSavedStateHandle.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["login"] = this.login
        result["onlyLastSlide"] = this.onlyLastSlide
        result["idAcc"] = this.idAcc
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DialogFragmentMt4Args {
            // Sets this class's loader on the bundle before any value is read from it.
            bundle.classLoader = DialogFragmentMt4Args::class.java.classLoader
            val __login : String?
            if (bundle.containsKey("login")) {
                __login = bundle.getString("login")
            } else {
                __login = null
            }
            val __onlyLastSlide : Boolean
            // getBoolean is only reached for a present key; an absent key falls back to false.
            if (bundle.containsKey("onlyLastSlide")) {
                __onlyLastSlide = bundle.getBoolean("onlyLastSlide")
            } else {
                __onlyLastSlide = false
            }
            val __idAcc : String?
            if (bundle.containsKey("idAcc")) {
                __idAcc = bundle.getString("idAcc")
            } else {
                __idAcc = null
            }
            return DialogFragmentMt4Args(__login, __onlyLastSlide, __idAcc)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DialogFragmentMt4Args {
            val __login : String?
            if (savedStateHandle.contains("login")) {
                __login = savedStateHandle["login"]
            } else {
                __login = null
            }
            // The value is nullable because a SavedStateHandle can hold null under a present key.
            val __onlyLastSlide : Boolean?
            if (savedStateHandle.contains("onlyLastSlide")) {
                __onlyLastSlide = savedStateHandle["onlyLastSlide"]
                if (__onlyLastSlide == null) {
                    // A null stored under "onlyLastSlide" is rejected here, while the two string
                    // arguments accept null.
                    throw IllegalArgumentException("Argument \"onlyLastSlide\" of type boolean does not support null values")
                }
            } else {
                __onlyLastSlide = false
            }
            val __idAcc : String?
            if (savedStateHandle.contains("idAcc")) {
                __idAcc = savedStateHandle["idAcc"]
            } else {
                __idAcc = null
            }
            return DialogFragmentMt4Args(__login, __onlyLastSlide, __idAcc)
        }
    }
}
