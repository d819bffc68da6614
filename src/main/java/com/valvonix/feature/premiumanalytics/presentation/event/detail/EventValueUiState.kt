/*
 * Immutable state holding preformatted text values and a skeleton flag for display.
 */
package com.valvonix.feature.premiumanalytics.presentation.event.detail

data class EventValueUiState(
    val isSkeleton: Boolean,
    val valueDate: String,
    val actualText: String,
    val predictText: String,
    val previousText: String,
)
