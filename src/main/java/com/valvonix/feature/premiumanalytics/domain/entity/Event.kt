/*
 * Defines the full event record for premium analytics, plus a ready-made placeholder event tagged
 * with the shared error id.
 */
package com.valvonix.feature.premiumanalytics.domain.entity

import java.util.Date

/**
 * Only id, title, content and volatility are required; every other field is nullable and so may be
 * absent.
 */
data class Event(
    val id: String,
    val title: String,
    val content: String,
    val imageUrl: String?,
    val sourceUrl: String?,
    val eventDate: Date?,
    val currencyCode: String?,
    val flagUrl: String?,
    val countryName: String?,
    val actualFormatted: String?,
    val isActualGood: Boolean?,
    val predictFormatted: String?,
    val previousFormatted: String?,
    val volatility: Volatility
)

/**
 * The placeholder fills title, content and both URLs with empty strings, sets every other nullable
 * field to null, and uses Volatility.NONE.
 */
val errorEvent = Event(
    id = ErrorId,
    title = "",
    content = "",
    imageUrl = "",
    sourceUrl = "",
    eventDate = null,
    currencyCode = null,
    flagUrl = null,
    countryName = null,
    actualFormatted = null,
    isActualGood = null,
    predictFormatted = null,
    previousFormatted = null,
    volatility = Volatility.NONE,
)
