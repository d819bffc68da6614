/*
 * Builds a fixed sample bottom-sheet state with three volatility rows (High, Medium and Low) whose
 * callbacks all do nothing.
 */
package com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.bs.filter_volatility

import com.valvonix.feature.premiumanalytics.domain.entity.EventCalendarFilterVolatility

/**
 * High and Low are checked and Medium is not, and saving is enabled, so the sample covers both
 * checked and unchecked rows.
 */
val testEventCalendarFilterVolatilityBottomSheetUiState =
    EventCalendarFilterVolatilityBottomSheetUiState(
        items = listOf(
            FilterVolatilityItemUiState(
                name = "High",
                isChecked = true,
                filterVolatility = EventCalendarFilterVolatility.HIGH,
                onClick = {},
            ),
            FilterVolatilityItemUiState(
                name = "Medium",
                isChecked = false,
                filterVolatility = EventCalendarFilterVolatility.MEDIUM,
                onClick = {},
            ),
            FilterVolatilityItemUiState(
                name = "Low",
                isChecked = true,
                filterVolatility = EventCalendarFilterVolatility.LOW,
                onClick = {},
            ),
        ),
        enabledSaveBtn = true,
        onClickSave = {},
        onOpenBS = {},
    )
