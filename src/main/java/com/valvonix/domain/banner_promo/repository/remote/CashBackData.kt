/*
 * Holds the optional attributes object of the cashback banner response.
 */
package com.valvonix.domain.banner_promo.repository.remote

import com.google.gson.annotations.SerializedName

data class CashBackData(
    @SerializedName("attributes")
    val attributes: CashbackAttributes?
)
