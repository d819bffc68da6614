/*
 * Data class holding the economic calendar preview block's skeleton and visibility flags, its
 * event ids and its click callback.
 */
package com.valvonix.feature.premiumanalytics.presentation.event.preview_block

data class EconomicCalendarPreviewBlockUiState(
    val isSkeleton: Boolean,
    val isShow: Boolean,
    val eventIdList: List<String>,
    val onClick: () -> Unit
)
