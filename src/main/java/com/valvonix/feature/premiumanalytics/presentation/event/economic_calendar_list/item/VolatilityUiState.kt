/*
 * Pairs a volatility label with the badge colour used to display it.
 */
package com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.item

import com.valvonix.uikit.design_system.view.badge.state.BadgeColor

data class VolatilityUiState(
    val text: String,
    val badgeColor: BadgeColor
)
