/*
 * Holds the display fields for one digest event item: a skeleton flag, text, optional image and
 * link strings, a percent and a timestamp.
 */
package com.valvonix.feature.premiumanalytics.presentation.digest.digesteventitem

import com.valvonix.domain.base.data.DataAttribute

/**
 * As a data class, it compares by every field, so two events with the same id but different time
 * are not equal.
 */
data class EventUI(
    val id: String,
    val isSkeleton: Boolean,
    val title: String,
    val content: String,
    val image: String?,
    val url: String?,
    val flagUrl: String?,
    val time: String,
    val timeLeft: String,
    val percent: Int,
    val timestamp: Long
) : DataAttribute
