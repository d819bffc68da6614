package com.valvonix.feature.chart.domain.entity

import java.util.Date

/**
 * Simple time-series point for rendering a static chart.
 */
data class StaticChartPoint(
    /** X-axis data point (time). */
    val time: Date,
    /** Y-axis data point (price). */
    val close: Double,
)
