/*
 * Preset row states: a skeleton state for initial use, and a filled, non-skeleton state that the
 * preview renders.
 */
@file:JvmName("SymbolItemUiStateKt")

package com.valvonix.quotes.presentation.main.item

internal val initialSymbolItemUiState = SymbolItemUiState(
    isSkeleton = true,
    symbolId = "",
    isShowFavouriteStar = false,
)

internal val testSymbolItemUiState = SymbolItemUiState(
    isSkeleton = false,
    symbolId = "1234567",
    isShowFavouriteStar = false,
)
