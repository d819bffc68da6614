/*
 * Builds the navigation directions that leave the client agreement screen. Two private
 * NavDirections data classes each pair a fixed action id with an optional document identity, and
 * the companion's factory functions are the only way to create them. The navigation controller
 * reads actionId and arguments when it navigates, and arguments builds a fresh Bundle on every
 * read. A third factory forwards to the profile graph's global action.
 */
package com.valvonix.app.profile.client_agreement

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.valvonix.ProfileDirections
import com.valvonix.R
import com.valvonix.data.model.DocumentsIdentityModel
import java.io.Serializable

class ClientAgreementViewDirections private constructor() {
  private data class ActionDocumentClientAgreementViewToDocumentVerifyByGetId(
    val docIdentity: DocumentsIdentityModel? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_documentClientAgreementView_to_documentVerifyByGetId

    override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // The check looks at the model class, not the instance. Parcelable is tried first, so a
        // type that implements both goes in as a Parcelable. If it implements neither, the key is
        // never written, and a null docIdentity is stored under the key as null.
        if (Parcelable::class.java.isAssignableFrom(DocumentsIdentityModel::class.java)) {
          result.putParcelable("docIdentity", this.docIdentity as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(DocumentsIdentityModel::class.java)) {
          result.putSerializable("docIdentity", this.docIdentity as Serializable?)
        }
        return result
      }
  }

  private data class ActionDocumentClientAgreementViewToDocumentVerify(
    val docIdentity: DocumentsIdentityModel? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_documentClientAgreementView_to_documentVerify

    override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // This packing is the same as in the other action, and only the action id differs, so both
        // destinations read the same "docIdentity" key.
        if (Parcelable::class.java.isAssignableFrom(DocumentsIdentityModel::class.java)) {
          result.putParcelable("docIdentity", this.docIdentity as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(DocumentsIdentityModel::class.java)) {
          result.putSerializable("docIdentity", this.docIdentity as Serializable?)
        }
        return result
      }
  }

  companion object {
    fun actionDocumentClientAgreementViewToDocumentVerifyByGetId(docIdentity: DocumentsIdentityModel? = null):
        NavDirections = ActionDocumentClientAgreementViewToDocumentVerifyByGetId(docIdentity)

    fun actionDocumentClientAgreementViewToDocumentVerify(docIdentity: DocumentsIdentityModel? = null):
        NavDirections = ActionDocumentClientAgreementViewToDocumentVerify(docIdentity)

    /**
     * This lets callers of this class reach the profile view without referring to
     * ProfileDirections.
     */
    fun actionGlobalToProfileView(): NavDirections = ProfileDirections.actionGlobalToProfileView()
  }
}
