/*
 * Cashback details from the manual cashback endpoint; every field except currency is declared
 * nullable, so callers must handle absent values.
 */
package com.valvonix.domain.banner_promo.repository.remote

import com.google.gson.annotations.SerializedName

data class CashbackAttributes(
    @SerializedName("closed_at")
    val closedAt: String?,
    @SerializedName("closed_at_formatted")
    val closedAtFormatted: String?,
    @SerializedName("currency")
    val currency: String,
    @SerializedName("amount")
    val amount: Double?
)
