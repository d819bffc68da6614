/*
 * Groups chart colors; only colorBrand is a Compose Color, while the other three are plain Int
 * values.
 */
package com.valvonix.feature.chart.presentation.ui.chart

import androidx.compose.ui.graphics.Color

data class StaticChartColor(
    val colorBrand: Color,
    val colorText: Int,
    val colorGridLine: Int,
    val colorBackground: Int,
)
