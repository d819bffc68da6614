/*
 * Provides fixed row states: a skeleton with filler text for loading, and a filled one that the
 * previews use.
 */
@file:JvmName("FavouriteEditItemUiStateKt")

package com.valvonix.quotes.presentation.favourite.edit.item

val initialFavouriteEditItemUiState = FavouriteEditItemUiState(
    isSkeleton = true,
    symbolId = "XXXXXX",
    symbolName = "XXXXXX",
)

val testFavouriteEditItemUiState = FavouriteEditItemUiState(
    isSkeleton = false,
    symbolId = "1234567",
    symbolName = "BTCUSD",
)
