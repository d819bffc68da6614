/*
 * Supplies the navigation actions that leave the client agreement screen. Each companion factory
 * wraps its optional argument in a private data class that implements NavDirections and pairs a
 * fixed action id with a Bundle. That Bundle is rebuilt on every read of arguments, so each caller
 * gets a fresh one. The private constructor leaves the companion as the only entry point.
 */
package com.valvonix.feature.profile.ca.view.client_agreement

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.valvonix.feature.common.ca.domain.model.DocumentsIdentityModel
import com.valvonix.feature.profile.ProfileDirections
import com.valvonix.feature.profile.R
import java.io.Serializable

class ClientAgreementViewDirections private constructor() {
    private data class ActionDocumentClientAgreementViewToDocumentVerifyByGetId(
        public val docIdentityUid: String? = null,
    ) : NavDirections {
        public override val actionId: Int =
                R.id.action_documentClientAgreementView_to_documentVerifyByGetId

        public override val arguments: Bundle
            @SuppressLint("SyntheticAccessor")
            get() {
                val result = Bundle()
                // A null uid is still stored under the key, so the destination finds the key
                // present with a null value.
                result.putString("docIdentityUid", this.docIdentityUid)
                return result
            }
    }

    private data class ActionDocumentClientAgreementViewToDocumentVerify(
        public val docIdentity: DocumentsIdentityModel? = null,
    ) : NavDirections {
        public override val actionId: Int = R.id.action_documentClientAgreementView_to_documentVerify

        public override val arguments: Bundle
            @SuppressLint("SyntheticAccessor")
            get() {
                val result = Bundle()
                // The type check runs at runtime. If the model is neither Parcelable nor
                // Serializable, no entry is written and the Bundle goes out empty.
                if (Parcelable::class.java.isAssignableFrom(DocumentsIdentityModel::class.java)) {
                    result.putParcelable("docIdentity", this.docIdentity as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(DocumentsIdentityModel::class.java)) {
                    result.putSerializable("docIdentity", this.docIdentity as Serializable?)
                }
                return result
            }
    }

    public companion object {
        public fun actionDocumentClientAgreementViewToDocumentVerifyByGetId(docIdentityUid: String? =
                null): NavDirections = ActionDocumentClientAgreementViewToDocumentVerifyByGetId(docIdentityUid)

        public fun actionDocumentClientAgreementViewToDocumentVerify(docIdentity: DocumentsIdentityModel? = null): NavDirections = ActionDocumentClientAgreementViewToDocumentVerify(docIdentity)

        /**
         * Delegates to the shared profile directions, so this screen reaches the global action
         * without a class of its own.
         */
        public fun actionGlobalToProfileView(navigateTo: String? = null): NavDirections =
                ProfileDirections.actionGlobalToProfileView(navigateTo)
    }
}
