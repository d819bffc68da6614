/*
 * Immutable snapshot of everything the analytics screen shows: update time, symbol, recommendation
 * with its preformatted date, indicator rows, fundamental factors text and chart points.
 */
package com.valvonix.feature.aianalytics.presentation.ui.main

import com.valvonix.feature.chart.domain.entity.StaticChartPoint
import java.util.Date

data class AnalyticsDataUiState(
    val updated: Date,
    val symbolUiState: SymbolUiState,
    val recommendationUiState: RecommendationUiState,
    val recommendationDateFormatted: String,
    val indicators: List<IndicatorUiState>,
    val fundamentalFactors: String,
    val chartData: List<StaticChartPoint>
)
