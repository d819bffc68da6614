/*
 * Carries an optional identity-document model as navigation arguments under the key "docIdentity",
 * converting it to and from a Bundle or a SavedStateHandle. The write methods choose the
 * Parcelable or Serializable path by which interface the model class implements. The read methods
 * first check for the key and give null when it is absent. If the class implements neither
 * interface, the write methods store nothing and the read methods throw
 * UnsupportedOperationException whenever the key is present.
 */
package com.valvonix.feature.profile.ca.view.document_verification

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.valvonix.feature.common.ca.domain.model.DocumentsIdentityModel

data class DocumentVerificationViewArgs(
    val docIdentity: DocumentsIdentityModel? = null,
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a class implementing both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(DocumentsIdentityModel::class.java)) {
            result.putParcelable("docIdentity", this.docIdentity as Parcelable?)
        } else if (java.io.Serializable::class.java.isAssignableFrom(DocumentsIdentityModel::class.java)) {
            result.putSerializable("docIdentity", this.docIdentity as java.io.Serializable?)
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(DocumentsIdentityModel::class.java)) {
            // The type order matches toBundle, so both write methods store the value the same way.
            result.set("docIdentity", this.docIdentity as Parcelable?)
        } else if (java.io.Serializable::class.java.isAssignableFrom(DocumentsIdentityModel::class.java)) {
            result.set("docIdentity", this.docIdentity as java.io.Serializable?)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DocumentVerificationViewArgs {
            // Setting the class loader lets the Bundle rebuild the model class when the value is
            // read.
            bundle.classLoader = DocumentVerificationViewArgs::class.java.classLoader
            val __docIdentity : DocumentsIdentityModel?
            if (bundle.containsKey("docIdentity")) {
                if (Parcelable::class.java.isAssignableFrom(DocumentsIdentityModel::class.java) ||
                        java.io.Serializable::class.java.isAssignableFrom(DocumentsIdentityModel::class.java)) {
                    // A present key holding null yields null, and a value of another type fails
                    // the cast with ClassCastException.
                    __docIdentity = bundle.get("docIdentity") as DocumentsIdentityModel?
                } else {
                    throw UnsupportedOperationException(DocumentsIdentityModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // A missing key gives null, the same as the constructor default.
                __docIdentity = null
            }
            return DocumentVerificationViewArgs(__docIdentity)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        DocumentVerificationViewArgs {
            val __docIdentity : DocumentsIdentityModel?
            if (savedStateHandle.contains("docIdentity")) {
                if (Parcelable::class.java.isAssignableFrom(DocumentsIdentityModel::class.java) ||
                        java.io.Serializable::class.java.isAssignableFrom(DocumentsIdentityModel::class.java)) {
                    __docIdentity = savedStateHandle.get<DocumentsIdentityModel?>("docIdentity")
                } else {
                    throw UnsupportedOperationException(DocumentsIdentityModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __docIdentity = null
            }
            return DocumentVerificationViewArgs(__docIdentity)
        }
    }
}
