/*
 * Holds an idea's display data as an immutable value, plus one placeholder instance marked by a
 * reserved id.
 */
package com.valvonix.domain.premium_analytics.data

import java.util.Date

data class Idea(
    val id: String,
    val title: String,
    val content: String,
    val imageUrl: String,
    val customImageUrl: String,
    val tp: Float,
    val sl: Float,
    val tpLabel: String,
    val slLabel: String,
    val created: Date?,
    val action: ActionType?,
    val actionValue: Float?,
    val actionValueLabel: String?
)

const val ErrorId = "-100"
/**
 * Every field is blank, zero or null, so callers recognize it by its id matching ErrorId.
 */
val errorIdea = Idea(ErrorId, "", "", "", "", 0f, 0f, "", "", null, null, null, null)
