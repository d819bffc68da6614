/*
 * Models the two row kinds of the paged calendar list: a header carrying preformatted text and a
 * row wrapping one event.
 */
package com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list

import com.valvonix.feature.premiumanalytics.domain.entity.EventCalendar

sealed class EventCalendarItem {
    data class Header(
        val isNeedTopPadding: Boolean,
        val createdFormatted: String,
    ) : EventCalendarItem()
    data class Item(
        val eventCalendar: EventCalendar,
    ) : EventCalendarItem()
}
