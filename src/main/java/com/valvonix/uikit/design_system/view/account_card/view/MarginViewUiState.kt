/*
 * Holds the display values for a margin view, including the skeleton flag.
 */
package com.valvonix.uikit.design_system.view.account_card.view

data class MarginViewUiState(
    val marginFormatted: String,
    val isSkeleton: Boolean,
    val isMarginPositive: Boolean,
    val testTag: String,
)
