@file:JvmName("EventCalendarFilterDateBottomSheetUiStateKt")

package com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.bs.filter_date

import com.valvonix.feature.premiumanalytics.domain.entity.EventCalendarFilterDate

/**
 * Fixed sample: five date options in a set order, with only TODAY marked selected and saving
 * enabled. Every callback is an empty lambda, so clicks and saves do nothing. Titles are literal
 * English strings, so they stay the same whatever the locale.
 */
internal val testEventCalendarFilterDateBottomSheetUiState =
    EventCalendarFilterDateBottomSheetUiState(
        items = listOf(
            FilterDateItemUiState(
                item = EventCalendarFilterDate.TODAY,
                title = "Today",
                onClick = {},
                isSelected = true,
            ),
            FilterDateItemUiState(
                item = EventCalendarFilterDate.TOMORROW,
                title = "Tomorrow",
                onClick = {},
                isSelected = false,
            ),
            FilterDateItemUiState(
                item = EventCalendarFilterDate.TODAY_AND_TOMORROW,
                title = "Today & Tomorrow",
                onClick = {},
                isSelected = false,
            ),
            FilterDateItemUiState(
                item = EventCalendarFilterDate.YESTERDAY,
                title = "Yesterday",
                onClick = {},
                isSelected = false,
            ),
            FilterDateItemUiState(
                item = EventCalendarFilterDate.THIS_WEEK,
                title = "This week",
                onClick = {},
                isSelected = false,
            ),
        ),
        enabledSaveBtn = true,
        onClickSave = {},
        onOpenBS = {},
    )
