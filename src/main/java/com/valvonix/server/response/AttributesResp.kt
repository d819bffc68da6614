/*
 * Gson model for a user's attributes: uid, email and name bind by their own names, while the
 * order, identity and document entries bind from snake_case keys.
 */
package com.valvonix.server.response

import com.google.gson.annotations.SerializedName

data class AttributesResp(
    val uid: String?,
    val email: String?,
    val name: String?,

    @SerializedName("email_order")
    val emailOrder: EmailOrder,

    @SerializedName("email_identity")
    val emailIdentity: EmailIdentity,

    @SerializedName("phone_order")
    val phoneOrder: PhoneOrder,

    @SerializedName("phone_identity")
    val phoneIdentity: PhoneIdentity,

    @SerializedName("documents")
    val documentIdentity: List<DocumentIdentity>,

    @SerializedName("customer_agreement_required")
    val customerAgreementRequired: Boolean = false
)
