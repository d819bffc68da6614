/*
 * Combines one signal with its technical indicators, reasoning and chart data; generatedAt is its
 * only nullable field.
 */
package com.valvonix.feature.aianalytics.domain.entity

import java.util.Date

data class TradingAnalysis(
    val signal: SignalDirection,
    val generatedAt: Date?,
    val technicalAnalysis: TechnicalAnalysis,
    val aiReasoning: AIReasoning,
    val chartData: ChartData
)
