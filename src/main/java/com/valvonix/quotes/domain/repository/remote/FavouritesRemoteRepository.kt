/*
 * Wraps the favourites endpoints of ApiQuotes so callers work with plain symbol IDs and
 * FavouriteSymbol lists instead of item wrappers. A read maps each returned item's attributes to a
 * FavouriteSymbol. An update first builds a request list from the given IDs, sends it, and then
 * maps the response items the same way.
 */
package com.valvonix.quotes.domain.repository.remote

import com.valvonix.domain.base.domain.repository.remote.response.DataItemResponse2
import com.valvonix.domain.base.domain.repository.remote.response.DataListResponse2
import com.valvonix.quotes.domain.entity.FavouriteSymbol
import com.valvonix.quotes.domain.repository.remote.response.FavouriteSymbolAttribute
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.UUID

class FavouritesRemoteRepository : KoinComponent {

    /**
     * Koin resolves this lazily on first access, which happens as soon as either flow method is
     * called. An ApiQuotes binding must therefore be registered before that.
     */
    private val api: ApiQuotes by inject()

    fun getFavouritesFlow(
        platform: String,
        server: String,
        accountNumber: String,
    ): Flow<List<FavouriteSymbol>> =
        api.getFavorites(platform, server, accountNumber).map { response ->
            response.data.map { favouriteSymbolDataItemResponse ->
                mapFavouriteSymbolAttributeToFavouriteSymbol(favouriteSymbolDataItemResponse.attributes)
            }
        }

    /**
     * The result is built from the response items, not from favouriteSymbolIds, so its contents
     * and order follow whatever the server returns.
     */
    fun updateFavouritesFlow(
        favouriteSymbolIds: List<String>,
        platform: String,
        server: String,
        accountNumber: String,
    ): Flow<List<FavouriteSymbol>> =
        api.updateFavorites(platform, server, accountNumber, mapToFavouritesRequest(favouriteSymbolIds)).map { response ->
            response.data.map { favouriteSymbolDataItemResponse ->
                mapFavouriteSymbolAttributeToFavouriteSymbol(favouriteSymbolDataItemResponse.attributes)
            }
        }

    /**
     * Each ID becomes one item with type favorite_symbol and a fresh random UUID as its id. For
     * example, ["A","B"] gives two items whose ids differ on every call, so only
     * attributes.symbolId ties an item to a symbol. Duplicate IDs each get their own item, and an
     * empty list gives an empty data list.
     */
    private fun mapToFavouritesRequest(favouriteSymbolIds: List<String>): DataListResponse2<DataItemResponse2<FavouriteSymbolAttribute>> {
        return DataListResponse2(
            data = favouriteSymbolIds.map { favouriteSymbolId ->
                DataItemResponse2(
                    id = UUID.randomUUID().toString(),
                    type = "favorite_symbol",
                    attributes = FavouriteSymbolAttribute(favouriteSymbolId),
                )
            },
        )
    }
}
