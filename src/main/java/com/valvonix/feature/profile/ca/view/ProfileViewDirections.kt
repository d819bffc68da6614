/*
 * Builds a NavDirections value for each navigation action that leaves the profile view. Callers
 * reach these only through the companion factories. Each private data class pairs a fixed action
 * id with an arguments Bundle, which is rebuilt every time it is read. Actions with no arguments
 * use ActionOnlyNavDirections, and the global action to the profile view is passed on to
 * ProfileDirections.
 */
package com.valvonix.feature.profile.ca.view

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valvonix.feature.common.ca.domain.model.DocumentsIdentityModel
import com.valvonix.feature.profile.ProfileDirections
import com.valvonix.feature.profile.R
import java.io.Serializable

/**
 * The constructor is private, so the companion object is the only entry point.
 */
class ProfileViewDirections private constructor() {
  /**
   * Being a data class, two instances with the same count are equal, which also covers the id
   * because it is fixed.
   */
  private data class ActionProfileViewToPhoneVerificationView(
    val countSkeletonElements: Int = 2
  ) : NavDirections {
    override val actionId: Int = R.id.action_profileView_to_phoneVerificationView

    /**
     * Each read builds a new Bundle, so changing one returned Bundle does not affect the next
     * read.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("countSkeletonElements", this.countSkeletonElements)
        return result
      }
  }

  private data class ActionProfileViewToEmailVerificationView(
    val countSkeletonElements: Int = 2
  ) : NavDirections {
    override val actionId: Int = R.id.action_profileView_to_emailVerificationView

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("countSkeletonElements", this.countSkeletonElements)
        return result
      }
  }

  private data class ActionProfileViewToDocumentVerifyByGetId(
    val docIdentityUid: String? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_profileView_to_documentVerifyByGetId

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // A null uid is still written under the key as a null value.
        result.putString("docIdentityUid", this.docIdentityUid)
        return result
      }
  }

  private data class ActionProfileViewToDocumentVerify(
    val docIdentity: DocumentsIdentityModel? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_profileView_to_documentVerify

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The test is on the class, not the instance, so a null docIdentity is still stored when
        // the class matches. Parcelable is checked first and wins if the model is both. If it is
        // neither, the key is left out of the Bundle.
        if (Parcelable::class.java.isAssignableFrom(DocumentsIdentityModel::class.java)) {
          result.putParcelable("docIdentity", this.docIdentity as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(DocumentsIdentityModel::class.java)) {
          result.putSerializable("docIdentity", this.docIdentity as Serializable?)
        }
        return result
      }
  }

  companion object {
    /**
     * The default of 2 appears both here and in the data class, so both must change together.
     */
    fun actionProfileViewToPhoneVerificationView(countSkeletonElements: Int = 2): NavDirections =
        ActionProfileViewToPhoneVerificationView(countSkeletonElements)

    fun actionProfileViewToEmailVerificationView(countSkeletonElements: Int = 2): NavDirections =
        ActionProfileViewToEmailVerificationView(countSkeletonElements)

    /**
     * ActionOnlyNavDirections supplies an empty arguments Bundle.
     */
    fun actionProfileViewToPhoneNewView(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profileView_to_phoneNewView)

    fun actionProfileViewToVerificationPaymentSystem(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profileView_to_verificationPaymentSystem)

    fun actionProfileViewToDocumentClientAgreementView(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profileView_to_documentClientAgreementView)

    fun actionProfileViewToDocumentVerifyByGetId(docIdentityUid: String? = null): NavDirections =
        ActionProfileViewToDocumentVerifyByGetId(docIdentityUid)

    fun actionProfileViewToDocumentVerify(docIdentity: DocumentsIdentityModel? = null):
        NavDirections = ActionProfileViewToDocumentVerify(docIdentity)

    /**
     * The action id and the "navigateTo" key come from ProfileDirections, and they must match the
     * key that ProfileViewArgs reads.
     */
    fun actionGlobalToProfileView(navigateTo: String? = null): NavDirections =
        ProfileDirections.actionGlobalToProfileView(navigateTo)
  }
}
