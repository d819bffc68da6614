/*
 * Immutable pair of a list index and whether that item is expanded.
 */
package com.valvonix.uikit.view.list.item.swipe

import androidx.compose.runtime.Immutable

@Immutable
data class ItemSwipeUiState(
    val index: Int,
    val expanded: Boolean,
)
