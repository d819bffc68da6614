/*
 * Immutable Compose state for the date-filter sheet: option rows, whether saving is enabled, and
 * save and onOpenBS callbacks.
 */
package com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.bs.filter_date

import androidx.compose.runtime.Immutable

@Immutable
internal data class EventCalendarFilterDateBottomSheetUiState(
    val items: List<FilterDateItemUiState>,
    val enabledSaveBtn: Boolean,
    val onClickSave: () -> Unit,
    val onOpenBS: () -> Unit,
)
