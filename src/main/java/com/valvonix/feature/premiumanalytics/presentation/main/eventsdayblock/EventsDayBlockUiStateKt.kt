package com.valvonix.feature.premiumanalytics.presentation.main.eventsdayblock

import com.valvonix.feature.premiumanalytics.R

/**
 * Starts loading, with three "0" ids as placeholder rows until real ids arrive.
 */
val initialEventsDayBlockUiState: EventsDayBlockUiState = EventsDayBlockUiState(
    isLoading = true,
    titleRes = R.string.premium_analytics_events_day_block_title,
    eventsGroupOneIds = listOf("0", "0", "0")
)

val testEventsDayBlockUiState: EventsDayBlockUiState = initialEventsDayBlockUiState.copy(
    isLoading = false,
    eventsGroupOneIds = listOf("-1", "-2", "-3")
)

val testEventsDayBlockUiStateSkeleton: EventsDayBlockUiState = testEventsDayBlockUiState.copy(
    isLoading = true,
    eventsGroupOneIds = listOf("0", "0", "0")
)
