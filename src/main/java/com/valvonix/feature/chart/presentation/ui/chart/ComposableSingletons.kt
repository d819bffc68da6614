/*
 * Renders StaticChartView from testStaticChartViewUiState, either bare or wrapped in a Material 3
 * Surface.
 */
package com.valvonix.feature.chart.presentation.ui.chart

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

@Composable
fun previewStaticChart() {
    StaticChartView(testStaticChartViewUiState)
}

@Composable
fun previewSurface() {
    Surface { previewStaticChart() }
}
