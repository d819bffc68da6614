/*
 * Immutable edit-screen snapshot; the view model replaces it through copy.
 */
package com.valvonix.quotes.presentation.favourite.edit

data class EditFavouritesScreenUiState(
    val isLoading: Boolean,
    val isRefresh: Boolean,
    val isSkeleton: Boolean,
    val symbolIds: List<String>,
)
