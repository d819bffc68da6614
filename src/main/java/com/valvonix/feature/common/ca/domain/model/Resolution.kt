/*
 * Pairs a resolution period and capacity with a mutable limit and selection flag.
 */
package com.valvonix.feature.common.ca.domain.model

data class Resolution(
        val resolutionPeriod: ResolutionPeriod,
        val resolutionCapacity: ResolutionCapacity,
        var limit: Int,
        var isSelected: Boolean = false
) {
    /**
     * Double division: a 1440-minute period over a 60-minute capacity interval gives 24.0.
     */
    var visibleRange: Double =
            resolutionPeriod.intervalInMinutes.toDouble() / resolutionCapacity.intervalInMinutes
}
