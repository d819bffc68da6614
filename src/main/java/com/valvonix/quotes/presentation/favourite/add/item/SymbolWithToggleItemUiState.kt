/*
 * Immutable state of one symbol row: its texts, an icon URL, and separate isSkeleton, isChecked
 * and isFavourite flags.
 */
package com.valvonix.quotes.presentation.favourite.add.item

data class SymbolWithToggleItemUiState(
    val isSkeleton: Boolean,
    val symbolId: String,
    val symbolName: String,
    val symbolDescr: String,
    val iconUrl: String,
    val isChecked: Boolean,
    val isFavourite: Boolean
)
