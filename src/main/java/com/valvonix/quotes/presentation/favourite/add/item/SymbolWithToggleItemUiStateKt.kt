/*
 * Provides two ready-made item states, an initial skeleton and a filled sample; JvmName sets the
 * Java-facing class name for these top-level values.
 */
@file:JvmName("SymbolWithToggleItemUiStateKt")

package com.valvonix.quotes.presentation.favourite.add.item

/**
 * Skeleton state: the name fields hold runs of X as filler text, and both flags are false.
 */
val initialSymbolWithToggleItemUiState = SymbolWithToggleItemUiState(
    isSkeleton = true,
    symbolId = "",
    symbolName = "XXXXXX",
    symbolDescr = "XXXXXXXXXXXXXXXXX",
    iconUrl = "",
    isChecked = false,
    isFavourite = false
)

/**
 * Sample filled state in which isFavourite is true while isChecked is false, so the two flags can
 * differ.
 */
val testSymbolWithToggleItemUiState = SymbolWithToggleItemUiState(
    isSkeleton = false,
    symbolId = "1234567",
    symbolName = "BTCUSD",
    symbolDescr = "Bitcoin vs US Dollar",
    iconUrl = "",
    isChecked = false,
    isFavourite = true
)
