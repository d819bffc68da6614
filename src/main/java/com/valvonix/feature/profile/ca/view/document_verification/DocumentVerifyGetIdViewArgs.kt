/*
 * Navigation arguments for the document verification screen, holding one optional document uid
 * under the key "docIdentityUid". toBundle and toSavedStateHandle write the value under that key.
 * fromBundle and fromSavedStateHandle read it back and fall back to null when the key is absent.
 * As a result, a null uid survives a round trip through either container.
 */
package com.valvonix.feature.profile.ca.view.document_verification

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class DocumentVerifyGetIdViewArgs(val docIdentityUid: String? = null) : NavArgs {
    @SuppressWarnings("CyclomaticComplexMethod")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("docIdentityUid", this.docIdentityUid)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("docIdentityUid", this.docIdentityUid)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DocumentVerifyGetIdViewArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.classLoader = DocumentVerifyGetIdViewArgs::class.java.classLoader
            val __docIdentityUid : String?
            if (bundle.containsKey("docIdentityUid")) {
                // A present key that holds null also yields null, the same as a missing key.
                __docIdentityUid = bundle.getString("docIdentityUid")
            } else {
                __docIdentityUid = null
            }
            return DocumentVerifyGetIdViewArgs(__docIdentityUid)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DocumentVerifyGetIdViewArgs {
            val __docIdentityUid : String?
            if (savedStateHandle.contains("docIdentityUid")) {
                __docIdentityUid = savedStateHandle["docIdentityUid"]
            } else {
                __docIdentityUid = null
            }
            return DocumentVerifyGetIdViewArgs(__docIdentityUid)
        }
    }
}
