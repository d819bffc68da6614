/*
 * Holds the requested leverage, which Gson serializes as requested_leverage.
 */
package com.valvonix.domain.account.data.network

import com.google.gson.annotations.SerializedName

data class ChangeLeverageRequestAttr(
    @SerializedName("requested_leverage")
    val requestedLeverage: Int
)
