/*
 * Builds one fixed sample of the sheet state with five date options, TODAY checked, saving enabled
 * and every callback doing nothing. The JvmName annotation fixes the generated top-level class
 * name, so Java callers reach the value through EventCalendarFilterDateBottomSheetUiStateKt.
 */
@file:JvmName("EventCalendarFilterDateBottomSheetUiStateKt")

package com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.bs.filter_date

import com.valvonix.feature.premiumanalytics.domain.entity.EventCalendarFilterDate

/**
 * Exactly one row, TODAY, has isChecked true, showing a single selected date. All onClick,
 * onClickSave and onOpenBS lambdas are empty, so interacting with this state changes nothing, and
 * row names are hard-coded English strings.
 */
internal val testEventCalendarFilterDateBottomSheetUiState =
    EventCalendarFilterDateBottomSheetUiState(
        items = listOf(
            FilterDateItemUiState(
                filterDate = EventCalendarFilterDate.TODAY,
                name = "Today",
                onClick = {},
                isChecked = true,
            ),
            FilterDateItemUiState(
                filterDate = EventCalendarFilterDate.TOMORROW,
                name = "Tomorrow",
                onClick = {},
                isChecked = false,
            ),
            FilterDateItemUiState(
                filterDate = EventCalendarFilterDate.TODAY_AND_TOMORROW,
                name = "Today & Tomorrow",
                onClick = {},
                isChecked = false,
            ),
            FilterDateItemUiState(
                filterDate = EventCalendarFilterDate.YESTERDAY,
                name = "Yesterday",
                onClick = {},
                isChecked = false,
            ),
            FilterDateItemUiState(
                filterDate = EventCalendarFilterDate.THIS_WEEK,
                name = "This week",
                onClick = {},
                isChecked = false,
            ),
        ),
        enabledSaveBtn = true,
        onClickSave = {},
        onOpenBS = {},
    )
