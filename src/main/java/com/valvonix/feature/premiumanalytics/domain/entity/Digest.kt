/*
 * A full digest: title, optional image URL and date, content and events.
 */
package com.valvonix.feature.premiumanalytics.domain.entity

import java.util.Date

data class Digest(
    val id: String,
    val title: String,
    val imageUrl: String?,
    val content: String,
    val created: Date?,
    val events: List<Event>,
)
