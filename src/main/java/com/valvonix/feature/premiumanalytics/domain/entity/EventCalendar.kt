/*
 * Defines a slimmer calendar-row form of an event and its error placeholder, identified by the
 * same shared error id.
 */
package com.valvonix.feature.premiumanalytics.domain.entity

import java.util.Date

data class EventCalendar(
    val id: String,
    val title: String,
    val eventDate: Date,
    val currencyCode: String?,
    val flagUrl: String?,
    val actualFormatted: String?,
    val isActualGood: Boolean?,
    val predictFormatted: String?,
    val previousFormatted: String?,
    val volatility: Volatility
)

/**
 * Because eventDate cannot be null here, the placeholder uses Date(), the time captured once when
 * this top-level value is initialized.
 */
val errorEventCalendar = EventCalendar(
    id = ErrorId,
    title = "",
    eventDate = Date(),
    currencyCode = null,
    flagUrl = null,
    actualFormatted = null,
    isActualGood = null,
    predictFormatted = null,
    previousFormatted = null,
    volatility = Volatility.NONE,
)
