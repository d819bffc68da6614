/*
 * Provides the starting state for the selected-symbol block and a filled sample state.
 */
@file:JvmName("SelectedSymbolBlockUiStateKt")

package com.valvonix.quotes.presentation.favourite.add.selected_symbol

/**
 * The block starts as a skeleton with no ids and no scroll target until the flows deliver data.
 */
val initialSelectedSymbolBlockUiState = SelectedSymbolBlockUiState(
    isLoading = false,
    isSkeleton = true,
    selectedSymbolIds = listOf(),
    scrollToItem = null
)

val testSelectedSymbolBlockUiState = SelectedSymbolBlockUiState(
    isLoading = false,
    isSkeleton = false,
    selectedSymbolIds = listOf("SYMBOL1", "SYMBOL2", "SYMBOL3"),
    scrollToItem = null
)
