/*
 * Holds the promo eligibility reply that Gson parses, as three flags read from snake_case JSON
 * keys.
 */
package com.valvonix.domain.auth.repository.model.response

import com.google.gson.annotations.SerializedName

data class EcnPromoParticipantResponse(
    @SerializedName("is_promo_period")
    val isPromoPeriod: Boolean,

    @SerializedName("promo_account_exists")
    val promoAccountExists: Boolean,

    @SerializedName("is_min_payment_passed")
    val isMinPaymentPassed: Boolean
)
