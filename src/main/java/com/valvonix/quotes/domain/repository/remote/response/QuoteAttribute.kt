/*
 * Gson model for one quote row, keyed by "symbol_uuid", with bid and ask as Float numbers and the
 * bid also kept as a ready-formatted string.
 */
package com.valvonix.quotes.domain.repository.remote.response

import com.valvonix.domain.base.data.DataAttribute
import com.google.gson.annotations.SerializedName

data class QuoteAttribute(
    @SerializedName(value = "symbol_uuid") val symbolId: String,
    @SerializedName(value = "symbol") val symbolName: String,
    val bid: Float,
    @SerializedName(value = "bid_formatted") val bidFormatted: String,
    val ask: Float
) : DataAttribute
