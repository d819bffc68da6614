/*
 * Maps the server's user attributes JSON; snake_case keys are bound through SerializedName, while
 * uid, email and name match their JSON keys by property name.
 */
package com.valvonix.feature.common.ca.data.server.response

import com.google.gson.annotations.SerializedName

/**
 * An absent customer_agreement_required key still reads as false, which is both the default given
 * here and the JVM zero value of the primitive boolean field.
 */
data class AttributesResp(
    val uid: String?,
    val email: String?,
    val name: String?,
    @SerializedName(value = "email_order")
    val emailOrder: EmailOrder,
    @SerializedName(value = "first_name")
    val firstName: String?,
    @SerializedName(value = "last_name")
    val lastName: String?,
    @SerializedName(value = "email_identity")
    val emailIdentity: EmailIdentity,
    @SerializedName(value = "phone_order")
    val phoneOrder: PhoneOrder,
    @SerializedName(value = "phone_identity")
    val phoneIdentity: PhoneIdentity,
    @SerializedName(value = "documents")
    val documentIdentity: List<DocumentIdentity>,
    @SerializedName(value = "customer_agreement_required")
    val customerAgreementRequired: Boolean = false
)
