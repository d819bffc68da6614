/*
 * One filter tab: its title, a clock icon flag (off by default), and its click handler.
 */
package com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list

data class FilterTab(
    val tabTitle: String,
    val isNeedShowClockIcon: Boolean = false,
    val onClick: () -> Unit,
)
