/*
 * Wraps the optional identity document handed to the GetID verification screen as a navigation
 * argument, stored in a Bundle under the key docIdentity. toBundle picks putParcelable or
 * putSerializable by checking the model class at runtime. fromBundle reads the same key back, so
 * both methods must keep that key identical.
 */
package com.valvonix.app.profile.document_verification

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.valvonix.data.model.DocumentsIdentityModel
import java.io.Serializable

data class DocumentVerifyGetIdViewArgs(
        val docIdentity: DocumentsIdentityModel? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // If the model class is neither Parcelable nor Serializable, neither branch runs and the
        // bundle is returned empty.
        if (Parcelable::class.java.isAssignableFrom(DocumentsIdentityModel::class.java)) {
            result.putParcelable("docIdentity", this.docIdentity as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(DocumentsIdentityModel::class.java)) {
            result.putSerializable("docIdentity", this.docIdentity as Serializable?)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DocumentVerifyGetIdViewArgs {
            bundle.setClassLoader(DocumentVerifyGetIdViewArgs::class.java.classLoader)
            val __docIdentity : DocumentsIdentityModel?
            if (bundle.containsKey("docIdentity")) {
                if (Parcelable::class.java.isAssignableFrom(DocumentsIdentityModel::class.java) || Serializable::class.java.isAssignableFrom(DocumentsIdentityModel::class.java)) {
                    __docIdentity = bundle.get("docIdentity") as DocumentsIdentityModel?
                } else {
                    throw UnsupportedOperationException(DocumentsIdentityModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __docIdentity = null
            }
            return DocumentVerifyGetIdViewArgs(__docIdentity)
        }
    }
}
