/*
 * Supplies a preview UI state with no chart points and four label decimals.
 */
@file:JvmName("StaticChartViewUiStateKt")

package com.valvonix.feature.chart.presentation.ui.chart

import java.util.Date

val testStaticChartViewUiState = StaticChartViewUiState(
    updated = Date(),
    chartData = listOf(),
    digits = 4,
)
