/*
 * Analysis result with an optional update time and attempts, a price string and a trading
 * analysis.
 */
package com.valvonix.feature.aianalytics.domain.entity

import java.util.Date

data class AiAnalyticsData(
    val updated: Date?,
    val attempts: Int?,
    val currentPrice: String,
    val tradingAnalysis: TradingAnalysis,
)
