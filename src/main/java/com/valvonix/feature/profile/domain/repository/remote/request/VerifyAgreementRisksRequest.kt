/*
 * Request body that tells the server whether the customer agreement was accepted.
 */
package com.valvonix.feature.profile.domain.repository.remote.request

import com.google.gson.annotations.SerializedName

data class VerifyAgreementRisksRequest(
    @SerializedName(value = "customer_agreement_accepted")
    val customerAgreementAccepted: Boolean,
)
