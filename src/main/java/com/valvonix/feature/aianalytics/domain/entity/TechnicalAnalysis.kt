/*
 * Wraps the indicator list that forms the technical part of a TradingAnalysis.
 */
package com.valvonix.feature.aianalytics.domain.entity

data class TechnicalAnalysis(
    val indicators: List<Indicator>,
)
