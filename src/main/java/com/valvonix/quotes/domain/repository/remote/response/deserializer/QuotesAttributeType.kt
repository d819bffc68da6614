/*
 * Lists the type strings that QuotesDataItemResponseDeserializer compares with an item's type to
 * choose its attribute class.
 */
package com.valvonix.quotes.domain.repository.remote.response.deserializer

enum class QuotesAttributeType(val value: String) {
    SymbolCategory("symbol_category"),
    /**
     * The Favourite names differ in spelling from their favorite values, so matching must use
     * value.
     */
    FavouriteSymbolCategory("favorite_symbol_category"),
    TrendingSymbolCategory("trending_symbol_category"),
    Symbol("symbol"),
    FavouriteSymbol("favorite_symbol"),
    TrendingSymbol("trending_symbol"),
    Quote("quote"),
    QuoteChanged("quote_changed"),
}
