/*
 * Models an event preview whose date and flag URL may be null, plus one fixed placeholder instance
 * with id "-100".
 */
package com.valvonix.feature.premiumanalytics.domain.entity

import java.util.Date

data class EventPreview(
    val id: String,
    val title: String,
    val eventDate: Date?,
    val currency: String,
    val flagUrl: String?
)

val errorEventPreview = EventPreview(
    id = "-100",
    title = "",
    eventDate = null,
    currency = "",
    flagUrl = null
)
