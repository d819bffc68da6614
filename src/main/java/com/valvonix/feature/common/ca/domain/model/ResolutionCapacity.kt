package com.valvonix.feature.common.ca.domain.model

/**
 * Bar width of a chart series; intervalInMinutes is the denominator of Resolution.visibleRange.
 */
enum class ResolutionCapacity(val intervalInMinutes: Int) {
    M15(intervalInMinutes = 15),
    H4(intervalInMinutes = 240),
    D1(intervalInMinutes = 1440),
    W1(intervalInMinutes = 10080);
}
