/*
 * One row of the filter-date list: the filter value, its label, whether it is selected, and its
 * tap handler.
 */
package com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.bs.filter_date

import com.valvonix.feature.premiumanalytics.domain.entity.EventCalendarFilterDate

internal data class FilterDateItemUiState(
	val filterDate: EventCalendarFilterDate,
	val name: String,
	val isChecked: Boolean,
	val onClick: () -> Unit,
)
