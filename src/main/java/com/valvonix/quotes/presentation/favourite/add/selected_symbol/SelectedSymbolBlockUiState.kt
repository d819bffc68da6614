/*
 * Immutable view state for the selected-symbol block, which the view model changes only by copying
 * it.
 */
package com.valvonix.quotes.presentation.favourite.add.selected_symbol

data class SelectedSymbolBlockUiState(
    val isLoading: Boolean,
    val isSkeleton: Boolean,
    val selectedSymbolIds: List<String>,
    val scrollToItem: Int?
)
