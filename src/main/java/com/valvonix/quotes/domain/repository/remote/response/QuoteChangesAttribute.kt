/*
 * Gson model for bid changes over six periods of one symbol, keyed by "symbol_uuid" just as
 * QuoteAttribute is.
 */
package com.valvonix.quotes.domain.repository.remote.response

import com.valvonix.domain.base.data.DataAttribute
import com.google.gson.annotations.SerializedName

/**
 * Each Float maps one "bid_<period>" key (1d, 1w, 1m, 3m, 6m, 1y) to a period-named property.
 */
data class QuoteChangesAttribute(
    @SerializedName(value = "symbol_uuid") val symbolId: String,
    @SerializedName(value = "bid_1d") val day: Float,
    @SerializedName(value = "bid_1w") val week: Float,
    @SerializedName(value = "bid_1m") val month: Float,
    @SerializedName(value = "bid_3m") val threeMonth: Float,
    @SerializedName(value = "bid_6m") val sixMonth: Float,
    @SerializedName(value = "bid_1y") val year: Float
) : DataAttribute
