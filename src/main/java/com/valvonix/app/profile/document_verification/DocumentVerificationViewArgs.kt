/*
 * Holds the optional docIdentity navigation argument and converts it to and from a Bundle under
 * the key docIdentity.
 */
package com.valvonix.app.profile.document_verification

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.valvonix.data.model.DocumentsIdentityModel
import java.io.Serializable
import kotlin.jvm.JvmStatic

data class DocumentVerificationViewArgs(
  val docIdentity: DocumentsIdentityModel? = null
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // A run-time type check picks putParcelable or putSerializable; if DocumentsIdentityModel is
    // neither, the bundle is returned without the key.
    if (Parcelable::class.java.isAssignableFrom(DocumentsIdentityModel::class.java)) {
      result.putParcelable("docIdentity", this.docIdentity as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(DocumentsIdentityModel::class.java)) {
      result.putSerializable("docIdentity", this.docIdentity as Serializable?)
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DocumentVerificationViewArgs {
      // Setting the class loader lets the bundle unmarshal DocumentsIdentityModel from the app's
      // own classes.
      bundle.classLoader = DocumentVerificationViewArgs::class.java.classLoader
      val __docIdentity : DocumentsIdentityModel?
      if (bundle.containsKey("docIdentity")) {
        // A present key whose model type is neither Parcelable nor Serializable throws, while an
        // absent key yields null.
        if (Parcelable::class.java.isAssignableFrom(DocumentsIdentityModel::class.java) ||
            Serializable::class.java.isAssignableFrom(DocumentsIdentityModel::class.java)) {
          __docIdentity = bundle.get("docIdentity") as DocumentsIdentityModel?
        } else {
          throw UnsupportedOperationException("${DocumentsIdentityModel::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __docIdentity = null
      }
      return DocumentVerificationViewArgs(__docIdentity)
    }
  }
}
