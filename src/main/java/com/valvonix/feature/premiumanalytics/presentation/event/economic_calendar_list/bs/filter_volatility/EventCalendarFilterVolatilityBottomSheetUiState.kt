/*
 * Holds the immutable state of the volatility filter bottom sheet: its rows, whether saving is
 * enabled, and its two callbacks.
 */
package com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.bs.filter_volatility

import androidx.compose.runtime.Immutable

@Immutable
data class EventCalendarFilterVolatilityBottomSheetUiState(
    val items: List<FilterVolatilityItemUiState>,
    val enabledSaveBtn: Boolean,
    val onClickSave: () -> Unit,
    val onOpenBS: () -> Unit,
)
