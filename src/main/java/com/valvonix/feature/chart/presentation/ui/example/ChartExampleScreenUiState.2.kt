package com.valvonix.feature.chart.presentation.ui.example

/**
 * Built with an empty trailing lambda, so its callback does nothing.
 */
val testChartExampleScreenUiState = ChartExampleScreenUiState { }
