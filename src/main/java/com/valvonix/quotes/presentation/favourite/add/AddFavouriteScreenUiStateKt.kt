/*
 * Defines ready-made screen states: a skeleton start state, and two fixed test states, one of
 * which shows the empty-filter notice.
 */
@file:JvmName("AddFavouriteScreenUiStateKt")

package com.valvonix.quotes.presentation.favourite.add

// Placeholder ids "XXXXXX1".."XXXXXX14" shown while the skeleton is displayed.
val initialAddFavouriteScreenUiState = AddFavouriteScreenUiState(
    isLoading = false,
    isSkeleton = true,
    symbolIds = List(14) { "XXXXXX${it + 1}" },
    isSaveEnabled = false,
    isShowEmptyFilter = false,
)

/**
 * Three fixed symbols with the skeleton off, for use as sample data.
 */
val testAddFavouriteScreenUiState = AddFavouriteScreenUiState(
    isLoading = false,
    isSkeleton = false,
    symbolIds = listOf(
        "SYMBOL1",
        "SYMBOL2",
        "SYMBOL3",
    ),
    isSaveEnabled = false,
    isShowEmptyFilter = false,
)

/**
 * Keeps the same three symbols and differs only by setting the empty-filter flag.
 */
val testAddFavouriteScreenFilterEmptyUiState = testAddFavouriteScreenUiState.copy(
    isShowEmptyFilter = true,
)
