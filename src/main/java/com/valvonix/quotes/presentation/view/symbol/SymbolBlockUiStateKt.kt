/*
 * Provides two ready SymbolBlockUiState values, one with isSkeleton set and one filled in; JvmName
 * fixes the Java class name for these top-level declarations.
 */
@file:JvmName("SymbolBlockUiStateKt")

package com.valvonix.quotes.presentation.view.symbol

/**
 * Public constant, also used as the symbolName of the initial state.
 */
const val skeletonSymbolName = "XXXXXX"

/**
 * Starts with isSkeleton true, symbolId and iconUrl empty, and the star hidden.
 */
val initialSymbolBlockUiState = SymbolBlockUiState(
    isSkeleton = true,
    symbolId = "",
    symbolName = skeletonSymbolName,
    symbolDescr = "XXXXXXXXXXXXXXXXX",
    iconUrl = "",
    priceUi = "XXXXXXX",
    quoteChangeUi = "XXXX",
    isPositiveQuoteChange = true,
    isShowFavouriteStar = false,
)

/**
 * Has isSkeleton false and every text field set except iconUrl, which stays empty.
 */
val testSymbolBlockUiState = SymbolBlockUiState(
    isSkeleton = false,
    symbolId = "1234567",
    symbolName = "BTCUSD",
    symbolDescr = "Bitcoin vs US Dollar",
    iconUrl = "",
    priceUi = "$ 1.08624",
    quoteChangeUi = "22.9%",
    isPositiveQuoteChange = true,
    isShowFavouriteStar = false,
)
