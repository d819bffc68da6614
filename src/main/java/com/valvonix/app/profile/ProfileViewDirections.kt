/*
 * Supplies the navigation actions that lead away from the profile screen, each tied to an action
 * id from R. The companion factory functions return one of two kinds of object:
 * ActionOnlyNavDirections for actions that carry no arguments, or a private data class that packs
 * its argument into a Bundle. The global action is taken directly from ProfileDirections. A caller
 * only sees the NavDirections interface and passes it to a NavController.
 */
package com.valvonix.app.profile

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valvonix.ProfileDirections
import com.valvonix.R
import com.valvonix.data.model.DocumentsIdentityModel
import java.io.Serializable

/**
 * The private constructor means the class is never instantiated, so callers reach the actions only
 * through the companion functions.
 */
class ProfileViewDirections private constructor() {
  private data class ActionProfileViewToPhoneNewView(
    val userUid: String,
  ) : NavDirections {
    override val actionId: Int = R.id.action_profileView_to_phoneNewView

    /**
     * A new Bundle is built each time arguments is read, holding the uid under the key "userUid".
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("userUid", this.userUid)
      return result
    }
  }

  private data class ActionProfileViewToDocumentVerifyByGetId(
    val docIdentity: DocumentsIdentityModel? = null,
  ) : NavDirections {
    override val actionId: Int = R.id.action_profileView_to_documentVerifyByGetId

    override val arguments: Bundle get() {
      val result = Bundle()
      // Checks at runtime which interface DocumentsIdentityModel implements and prefers Parcelable
      // over Serializable. A null docIdentity is still stored under "docIdentity" as null. If the
      // model implemented neither interface, the Bundle would come back empty.
      if (Parcelable::class.java.isAssignableFrom(DocumentsIdentityModel::class.java)) {
        result.putParcelable("docIdentity", this.docIdentity as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(DocumentsIdentityModel::class.java)) {
        result.putSerializable("docIdentity", this.docIdentity as Serializable?)
      }
      return result
    }
  }

  private data class ActionProfileViewToDocumentVerify(
    val docIdentity: DocumentsIdentityModel? = null,
  ) : NavDirections {
    override val actionId: Int = R.id.action_profileView_to_documentVerify

    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(DocumentsIdentityModel::class.java)) {
        result.putParcelable("docIdentity", this.docIdentity as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(DocumentsIdentityModel::class.java)) {
        result.putSerializable("docIdentity", this.docIdentity as Serializable?)
      }
      return result
    }
  }

  companion object {
    fun actionProfileViewToPhoneVerificationView(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profileView_to_phoneVerificationView)

    fun actionProfileViewToEmailVerificationView(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profileView_to_emailVerificationView)

    fun actionProfileViewToPhoneNewView(userUid: String): NavDirections =
        ActionProfileViewToPhoneNewView(userUid)

    fun actionProfileViewToVerificationPaymentSystem(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profileView_to_verificationPaymentSystem)

    fun actionProfileViewToDocumentClientAgreementView(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profileView_to_documentClientAgreementView)

    /**
     * The argument defaults to null, so the action can be used without a document.
     */
    fun actionProfileViewToDocumentVerifyByGetId(docIdentity: DocumentsIdentityModel? = null):
        NavDirections = ActionProfileViewToDocumentVerifyByGetId(docIdentity)

    fun actionProfileViewToDocumentVerify(docIdentity: DocumentsIdentityModel? = null):
        NavDirections = ActionProfileViewToDocumentVerify(docIdentity)

    /**
     * Delegates to ProfileDirections, so this call returns the same action as the global
     * navigation graph.
     */
    fun actionGlobalToProfileView(): NavDirections = ProfileDirections.actionGlobalToProfileView()
  }
}
