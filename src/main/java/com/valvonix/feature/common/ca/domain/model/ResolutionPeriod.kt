/*
 * Fixed period lengths, each with a short label and a length in whole minutes, declared from
 * longest to shortest, so declaration order and ordinals follow length.
 */
package com.valvonix.feature.common.ca.domain.model

/**
 * intervalInMinutes is the numerator of Resolution.visibleRange, so ONE_WEEK over a 1440-minute
 * capacity gives 7.0.
 */
enum class ResolutionPeriod(val periodName: String, val intervalInMinutes: Int) {
    ONE_YEAR(periodName = "1Y", intervalInMinutes = 512640), // 356.0 days * 1440
    HALF_YEAR(periodName = "6M", intervalInMinutes = 256320), // 178.0 days * 1440
    THREE_MONTHS(periodName = "3M", intervalInMinutes = 129600), // 90.0 days * 1440
    ONE_MONTH(periodName = "1M", intervalInMinutes = 43200), // 30.0 days * 1440
    ONE_WEEK(periodName = "1W", intervalInMinutes = 10080), // 7.0 days * 1440
    ONE_DAY(periodName = "1D", intervalInMinutes = 1440), // 1.0 days * 1440
    ONE_HOUR(periodName = "1H", intervalInMinutes = 60); // 1.0 hours * 60
}
