/*
 * Carries the phone confirmation screen's two navigation arguments, userUid and phone, and
 * converts them to and from a Bundle or a SavedStateHandle. Both writers store each value under
 * its property name, and both readers look up those same keys, so writing and then reading gives
 * back an equal object. Readers throw IllegalArgumentException when a key is absent or holds null,
 * so a successfully read object has both values non-null.
 */
package com.valvonix.feature.profile.ca.view.phoneconfirm

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class PhoneConfirmViewArgs(
    val userUid: String,
    val phone: String
) : NavArgs {
    /**
     * Writes both values under the keys fromBundle reads, so the Bundle can be passed back into
     * fromBundle.
     */
    fun toBundle(): Bundle {
        val __outBundle = Bundle()
        __outBundle.putString("userUid", this.userUid)
        __outBundle.putString("phone", this.phone)
        return __outBundle
    }

    /**
     * Uses the same keys as fromSavedStateHandle, so the handle can be read back into an equal
     * object.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val __outSavedStateHandle = SavedStateHandle()
        __outSavedStateHandle["userUid"] = this.userUid
        __outSavedStateHandle["phone"] = this.phone
        return __outSavedStateHandle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PhoneConfirmViewArgs {
            // Sets the loader the Bundle uses to unparcel its values before any key is read.
            bundle.classLoader = PhoneConfirmViewArgs::class.java.classLoader
            val __userUid : String?
            if (bundle.containsKey("userUid")) {
                __userUid = bundle.getString("userUid")
                if (__userUid == null) {
                    throw IllegalArgumentException("Argument \"userUid\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"userUid\" is missing and does not have an android:defaultValue")
            }
            val __phone : String?
            if (bundle.containsKey("phone")) {
                __phone = bundle.getString("phone")
                if (__phone == null) {
                    throw IllegalArgumentException("Argument \"phone\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"phone\" is missing and does not have an android:defaultValue")
            }
            // Both locals were checked for null above, so smart casts let them pass as non-null
            // String.
            return PhoneConfirmViewArgs(__userUid, __phone)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PhoneConfirmViewArgs {
            // Follows the same rules as fromBundle: a missing key and a stored null each throw
            // their own IllegalArgumentException.
            val __userUid : String?
            if (savedStateHandle.contains("userUid")) {
                __userUid = savedStateHandle["userUid"]
                if (__userUid == null) {
                    throw IllegalArgumentException("Argument \"userUid\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"userUid\" is missing and does not have an android:defaultValue")
            }
            val __phone : String?
            if (savedStateHandle.contains("phone")) {
                __phone = savedStateHandle["phone"]
                if (__phone == null) {
                    throw IllegalArgumentException("Argument \"phone\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"phone\" is missing and does not have an android:defaultValue")
            }
            return PhoneConfirmViewArgs(__userUid, __phone)
        }
    }
}
