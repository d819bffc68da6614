/*
 * Immutable display state for one selected-symbol item, including whether it still shows as a
 * skeleton.
 */
package com.valvonix.quotes.presentation.favourite.add.selected_symbol.item

data class SelectedSymbolItemUiState(
    val isSkeleton: Boolean,
    val symbolId: String,
    val iconUrl: String,
)
