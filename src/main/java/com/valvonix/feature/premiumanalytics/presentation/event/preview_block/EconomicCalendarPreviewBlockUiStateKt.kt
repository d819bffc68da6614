/*
 * Fixed top-level instance of the preview block state: shown, not a skeleton, holding two event
 * ids and an empty click handler.
 */
@file:JvmName("EconomicCalendarPreviewBlockUiStateKt")

package com.valvonix.feature.premiumanalytics.presentation.event.preview_block

val testEconomicCalendarPreviewBlockUiState = EconomicCalendarPreviewBlockUiState(
    isSkeleton = false,
    isShow = true,
    eventIdList = listOf("-1", "-2"),
    onClick = { }
)
