/*
 * Gson request body that reports whether the customer agreement was accepted, serialized under the
 * key customer_agreement_accepted.
 */
package com.valvonix.feature.common.ca.data.server.request

import com.google.gson.annotations.SerializedName

data class VerifyAgreementRisks(
    @SerializedName("customer_agreement_accepted")
    val customerAgreementAccepted: Boolean
)
