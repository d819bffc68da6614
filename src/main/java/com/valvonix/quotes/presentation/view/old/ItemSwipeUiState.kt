/*
 * Holds an item's index and expanded flag as an immutable value.
 */
package com.valvonix.quotes.presentation.view.old

import androidx.compose.runtime.Immutable

@Deprecated(message = "Use component from design system")
@Immutable
internal data class ItemSwipeUiState (
    val index: Int,
    val expanded: Boolean,
)
