package com.valvonix.feature.chart.presentation.ui.example

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

/**
 * Kept as values so the same lambda instances are reused on every recomposition.
 */
internal object ComposableSingletonsChartExampleScreenKt {
  // Example screen rendered with the test state
  internal val chartExampleScreenContent: @Composable () -> Unit = {
    ChartExampleScreen(testChartExampleScreenUiState)
  }

  // Example screen wrapped in a default Surface
  internal val chartExampleSurface: @Composable () -> Unit = {
    Surface(content = chartExampleScreenContent)
  }
}
