/*
 * Holds what a symbol block shows: preformatted price and change text, icon URL, star visibility
 * and an isSkeleton flag, with isPositiveQuoteChange giving the change's sign apart from its text.
 */
package com.valvonix.quotes.presentation.view.symbol

data class SymbolBlockUiState(
    val isSkeleton: Boolean,
    val symbolId: String,
    val symbolName: String,
    val symbolDescr: String,
    val iconUrl: String,
    val priceUi: String,
    val quoteChangeUi: String,
    val isPositiveQuoteChange: Boolean,
    val isShowFavouriteStar: Boolean,
)
