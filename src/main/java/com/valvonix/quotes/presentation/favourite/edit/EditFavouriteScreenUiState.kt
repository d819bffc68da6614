/*
 * Holds two fixed edit-screen states, each with three string entries, differing only in the third
 * boolean.
 */
package com.valvonix.quotes.presentation.favourite.edit

internal val initialEditFavouritesScreenUiState = EditFavouritesScreenUiState(
    false,
    false,
    true,
    listOf("XXXXXX1", "XXXXXX2", "XXXXXX3"),
)

/**
 * Used by the previews.
 */
internal val testEditFavouritesScreenUiState = EditFavouritesScreenUiState(
    false,
    false,
    false,
    listOf("SYMBOL1", "SYMBOL2", "SYMBOL3"),
)
