/*
 * Promo creation response; Gson reads the promo code from the JSON key promo_code.
 */
package com.valvonix.feature.invite_friend.domain.repository.remote

import com.google.gson.annotations.SerializedName

data class CreatePromoResponse(
    @SerializedName("promo_code") val promoCode: String
)
