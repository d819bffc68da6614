/*
 * State drawn by the row: skeleton flag, symbol id and star visibility.
 */
package com.valvonix.quotes.presentation.main.item

internal data class SymbolItemUiState(
    val isSkeleton: Boolean,
    val symbolId: String,
    val isShowFavouriteStar: Boolean,
)
