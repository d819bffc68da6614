/*
 * Carries the example screen's back callback.
 */
package com.valvonix.feature.chart.presentation.ui.example

data class ChartExampleScreenUiState(
    val onBack: () -> Unit
)

/**
 * Its callback does nothing.
 */
val testChartExampleScreenUiState = ChartExampleScreenUiState { }
