/*
 * Gson-parsed attributes of an AI analytics response: an optional attempts count, the current
 * price as text, and nested trading analysis and chart data.
 */
package com.valvonix.feature.aianalytics.domain.repository.remote.response

import com.valvonix.domain.base.data.DataAttribute
import com.google.gson.annotations.SerializedName

internal data class AiAnalyticsAttribute(
    val attempts: Int?,
    @SerializedName("current_price") val currentPrice: String,
    @SerializedName("trading_analysis") val tradingAnalysis: TradingAnalysisResponseData,
    @SerializedName("chart_data") val chartData: ChartResponseData,
) : DataAttribute
