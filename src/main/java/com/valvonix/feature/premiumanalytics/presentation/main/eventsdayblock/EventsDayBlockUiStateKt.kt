/*
 * Builds a skeleton state holding the block title and three "0" ids, plus derived states made by
 * copying it.
 */
package com.valvonix.feature.premiumanalytics.presentation.main.eventsdayblock

import com.valvonix.feature.premiumanalytics.R

val initialEventsDayBlockUiState: EventsDayBlockUiState = EventsDayBlockUiState(
    isSkeleton = true,
    titleResId = R.string.premium_analytics_events_day_block_title,
    eventIdList = listOf("0", "0", "0")
)

/**
 * Copied from the initial state, so it keeps titleResId and changes only the flag and ids.
 */
val testEventsDayBlockUiState: EventsDayBlockUiState = initialEventsDayBlockUiState.copy(
    isSkeleton = false,
    eventIdList = listOf("-1", "-2", "-3")
)

/**
 * Derived from the loaded test state but reset to the same flag and ids as the initial state.
 */
val testEventsDayBlockUiStateSkeleton: EventsDayBlockUiState = testEventsDayBlockUiState.copy(
    isSkeleton = true,
    eventIdList = listOf("0", "0", "0")
)
