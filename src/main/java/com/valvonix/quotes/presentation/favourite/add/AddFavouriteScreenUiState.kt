/*
 * Immutable screen snapshot holding the loading and skeleton flags, the symbol ids, and the save
 * and empty-filter switches.
 */
package com.valvonix.quotes.presentation.favourite.add

data class AddFavouriteScreenUiState(
    val isLoading: Boolean,
    val isSkeleton: Boolean,
    val symbolIds: List<String>,
    val isSaveEnabled: Boolean,
    val isShowEmptyFilter: Boolean
)
