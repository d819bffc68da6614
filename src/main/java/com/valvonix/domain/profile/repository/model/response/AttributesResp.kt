/*
 * Profile attributes response read by Gson, where annotated fields take snake_case JSON keys and
 * the others match their property names.
 */
package com.valvonix.domain.profile.repository.model.response

import com.google.gson.annotations.SerializedName

/**
 * Scalar fields are nullable, while the nested email, phone and document objects are declared
 * non-null, and the documents key fills documentIdentity.
 */
data class AttributesResp(
    val uid: String?,
    val email: String?,
    val name: String?,
    @SerializedName("email_order")
    val emailOrder: EmailOrder,
    @SerializedName("first_name")
    val firstName: String?,
    @SerializedName("last_name")
    val lastName: String?,
    @SerializedName("email_identity")
    val emailIdentity: EmailIdentity,
    @SerializedName("phone_order")
    val phoneOrder: PhoneOrder,
    @SerializedName("phone_identity")
    val phoneIdentity: PhoneIdentity,
    @SerializedName("documents")
    val documentIdentity: List<DocumentIdentity>,
    @SerializedName("customer_agreement_required")
    val customerAgreementRequired: Boolean = false,
)
