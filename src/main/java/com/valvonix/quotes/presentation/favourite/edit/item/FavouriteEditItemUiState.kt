/*
 * Holds what a favourite edit row shows, and whether it is still a skeleton.
 */
package com.valvonix.quotes.presentation.favourite.edit.item

data class FavouriteEditItemUiState(val isSkeleton: Boolean, val symbolId: String, val symbolName: String)
