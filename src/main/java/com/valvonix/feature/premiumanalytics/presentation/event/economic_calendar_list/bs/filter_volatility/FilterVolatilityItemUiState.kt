/*
 * Describes one row of the volatility filter sheet: the volatility level it stands for, its label,
 * its checked flag and its click callback.
 */
package com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.bs.filter_volatility

import com.valvonix.feature.premiumanalytics.domain.entity.EventCalendarFilterVolatility

data class FilterVolatilityItemUiState(
    val filterVolatility: EventCalendarFilterVolatility,
    val name: String,
    val isChecked: Boolean,
    val onClick: () -> Unit,
)
