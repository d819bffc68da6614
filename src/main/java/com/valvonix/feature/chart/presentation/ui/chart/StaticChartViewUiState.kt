/*
 * Holds the chart's container modifier, close-price points, update time and optional number of
 * label decimals.
 */
package com.valvonix.feature.chart.presentation.ui.chart

import androidx.compose.ui.Modifier
import com.valvonix.feature.chart.domain.entity.StaticChartPoint
import java.util.Date

data class StaticChartViewUiState(
    val modifier: Modifier = Modifier,
    val updated: Date,
    val chartData: List<StaticChartPoint>,
    val digits: Int?
)
