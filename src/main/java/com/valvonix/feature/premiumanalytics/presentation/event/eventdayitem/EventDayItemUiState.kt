/*
 * Carries one event-day row's display data and its click callback, with a skeleton flag and a
 * nullable happened state.
 */
package com.valvonix.feature.premiumanalytics.presentation.event.eventdayitem

data class EventDayItemUiState(
    val isSkeleton: Boolean,
    val id: String,
    val flagImageUrl: String?,
    val currencyCode: String,
    val title: String,
    val isHappen: Boolean?,
    val time: String,
    val onClick: () -> Unit,
)
