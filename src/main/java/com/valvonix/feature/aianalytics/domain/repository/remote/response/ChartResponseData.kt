/*
 * Chart for one pair and timeframe, where Gson reads the candle list from the JSON key data.
 */
package com.valvonix.feature.aianalytics.domain.repository.remote.response

import com.google.gson.annotations.SerializedName

internal data class ChartResponseData(
    val pair: String,
    val timeframe: String,
    @SerializedName("data") val candles: List<CandleResponseData>,
)
