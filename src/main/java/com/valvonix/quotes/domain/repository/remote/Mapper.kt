/*
 * Converts response attribute objects into domain entities for three kinds of symbol: favourite,
 * plain and trending. Each kind has an item mapper and a category mapper. Each category mapper
 * builds a SymbolGroup from the category name plus a member ID list passed in separately, and
 * turns a null list into an empty one.
 */
package com.valvonix.quotes.domain.repository.remote

import com.valvonix.quotes.domain.entity.FavouriteSymbol
import com.valvonix.quotes.domain.entity.Symbol
import com.valvonix.quotes.domain.entity.SymbolGroup
import com.valvonix.quotes.domain.entity.TrendingSymbol
import com.valvonix.quotes.domain.repository.remote.response.FavouriteSymbolAttribute
import com.valvonix.quotes.domain.repository.remote.response.FavouriteSymbolCategoryAttribute
import com.valvonix.quotes.domain.repository.remote.response.SymbolAttribute
import com.valvonix.quotes.domain.repository.remote.response.SymbolCategoryAttribute
import com.valvonix.quotes.domain.repository.remote.response.TrendingSymbolAttribute
import com.valvonix.quotes.domain.repository.remote.response.TrendingSymbolCategoryAttribute

//region Favorite Symbol ===>
fun mapFavouriteSymbolAttributeToFavouriteSymbol(attributes: FavouriteSymbolAttribute): FavouriteSymbol {
    return FavouriteSymbol(
        symbolId = attributes.symbolId,
    )
}

/**
 * A null symbolIds yields a group with no members rather than a null list, so callers may pass
 * null directly.
 */
fun mapFavouriteSymbolCategoryAttributeToSymbolGroup(attributes: FavouriteSymbolCategoryAttribute, symbolIds: List<String>?): SymbolGroup {
    return SymbolGroup(
        name = attributes.name,
        symbolIds = symbolIds ?: emptyList(),
    )
}
//<== endregion


//region Symbol ===>
fun mapSymbolAttributeToSymbol(id: String, attributes: SymbolAttribute): Symbol {
    // Unlike the other item mappers, this one takes the symbol ID from the caller instead of from
    // the attributes.
    return Symbol(
        symbolId = id,
        name = attributes.name,
        description = attributes.description,
        iconUrl = attributes.iconUrl,
    )
}

fun mapSymbolCategoryAttributeToSymbolGroup(attributes: SymbolCategoryAttribute, symbolIds: List<String>?): SymbolGroup {
    return SymbolGroup(
        name = attributes.name,
        symbolIds = symbolIds ?: emptyList(),
    )
}
//<== endregion


//region Trending Symbol ===>
fun mapTrendingSymbolAttributeToTrendingSymbol(attributes: TrendingSymbolAttribute): TrendingSymbol {
    return TrendingSymbol(
        symbolId = attributes.symbolId,
    )
}

/**
 * This follows the same null-to-empty rule as the other two category mappers, so all three produce
 * the same SymbolGroup shape.
 */
fun mapTrendingSymbolCategoryAttributeToSymbolGroup(attributes: TrendingSymbolCategoryAttribute, symbolIds: List<String>?): SymbolGroup {
    return SymbolGroup(
        name = attributes.name,
        symbolIds = symbolIds ?: emptyList(),
    )
}
// <== endregion
