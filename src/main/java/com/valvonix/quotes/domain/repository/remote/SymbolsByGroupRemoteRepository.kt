/*
 * Turns a remote quotes response into domain symbols, quotes, quote changes and symbol groups.
 * getSymbolsByGroupFlow collects the API flow for one platform, server and account, and passes
 * each response through mapResponse. mapResponse walks the category items, the symbol entries
 * related to them and the quote entries nested under each symbol. The results come back as a
 * Quadruple: a Triple of symbols, quotes and changes, then the plain groups, then the optional
 * favourites and trending groups.
 */
package com.valvonix.quotes.domain.repository.remote

import com.valvonix.core.data.model.Quadruple
import com.valvonix.domain.base.domain.repository.remote.response.DataListResponse2
import com.valvonix.quotes.domain.entity.Quote
import com.valvonix.quotes.domain.entity.QuoteChanges
import com.valvonix.quotes.domain.entity.Symbol
import com.valvonix.quotes.domain.entity.SymbolGroup
import com.valvonix.quotes.domain.repository.remote.response.FavouriteSymbolAttribute
import com.valvonix.quotes.domain.repository.remote.response.FavouriteSymbolCategoryAttribute
import com.valvonix.quotes.domain.repository.remote.response.QuoteAttribute
import com.valvonix.quotes.domain.repository.remote.response.QuoteChangesAttribute
import com.valvonix.quotes.domain.repository.remote.response.QuotesDataItemResponse
import com.valvonix.quotes.domain.repository.remote.response.SymbolAttribute
import com.valvonix.quotes.domain.repository.remote.response.SymbolCategoryAttribute
import com.valvonix.quotes.domain.repository.remote.response.TrendingSymbolAttribute
import com.valvonix.quotes.domain.repository.remote.response.TrendingSymbolCategoryAttribute
import com.valvonix.quotes.domain.repository.remote.response.deserializer.QuotesAttributeType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SymbolsByGroupRemoteRepository : KoinComponent {

    /**
     * Resolved lazily through Koin on first access, so an ApiQuotes definition must be registered
     * before the flow is collected.
     */
    private val api: ApiQuotes by inject()

    /**
     * The Quote takes the id of the relationship entry that holds the attribute. askFormatted is
     * built by calling toString on the numeric ask.
     */
    private fun mapQuoteAttributeToQuote(
        quoteId: String,
        quoteAttribute: QuoteAttribute
    ): Quote {
        return Quote(
            quoteId = quoteId,
            symbolId = quoteAttribute.symbolId,
            name = quoteAttribute.symbolName,
            bid = quoteAttribute.bid,
            bidFormatted = quoteAttribute.bidFormatted,
            ask = quoteAttribute.ask,
            askFormatted = quoteAttribute.ask.toString()
        )
    }

    /**
     * The result is keyed by the id of the symbol that owns the relationship, not by the change
     * entry's own id, so each change can be joined back to its Symbol.
     */
    private fun mapQuoteChangesAttributeToQuoteChanges(
        symbolId: String,
        quoteChangesAttribute: QuoteChangesAttribute
    ): QuoteChanges {
        return QuoteChanges(
            symbolId = symbolId,
            day = quoteChangesAttribute.day,
            week = quoteChangesAttribute.week,
            month = quoteChangesAttribute.month,
            threeMonth = quoteChangesAttribute.threeMonth,
            sixMonth = quoteChangesAttribute.sixMonth,
            year = quoteChangesAttribute.year
        )
    }

    internal fun mapResponse(
        response: DataListResponse2<QuotesDataItemResponse>
    ): Quadruple<Triple<List<Symbol>, List<Quote>, List<QuoteChanges>>, List<SymbolGroup>, SymbolGroup?, SymbolGroup?> {
        // These lists are filled as a side effect of the symbol mapNotNull below, so they are
        // complete only once symbolList has been built. They are new on every call.
        val mutableQuoteList = mutableListOf<Quote>()
        val mutableQuoteChangedList = mutableListOf<QuoteChanges>()

        // Symbols come from the flattened relationships of every SymbolCategory item, and
        // duplicates are not removed. Example: a category linking s1 and s2, where s1 relates to
        // one Quote entry q1 and one QuoteChanged entry, yields two Symbols, one Quote keyed q1
        // and one QuoteChanges keyed s1. If s1 is also linked from a second category, all three of
        // its outputs appear twice.
        val symbolList = response.data
            .filter {
                it.type == QuotesAttributeType.SymbolCategory.value
            }
            .map {
                it.relationships?.data.orEmpty()
            }
            .flatten()
            .mapNotNull {
                // An entry whose attributes are not a SymbolAttribute is dropped before its nested
                // quotes and changes are read, so none of them reach the lists.
                val symbolAttribute = it.attributes as? SymbolAttribute ?: return@mapNotNull null
                // Extracting Quote embedded in the symbol relationships
                it.relationships?.data
                    ?.filter { dataItem ->
                        dataItem.type == QuotesAttributeType.Quote.value
                    }
                    ?.mapNotNull { dataItem ->
                        (dataItem.attributes as? QuoteAttribute)?.let { quoteAttribute ->
                            dataItem.id to quoteAttribute
                        }
                    }
                    ?.forEach { (quoteId, quoteAttribute) ->
                        val quote = mapQuoteAttributeToQuote(quoteId, quoteAttribute)
                        mutableQuoteList.add(quote)
                    }
                // Extracting QuoteChanged embedded in the symbol relationships
                it.relationships?.data
                    ?.filter { dataItem ->
                        dataItem.type == QuotesAttributeType.QuoteChanged.value
                    }
                    ?.mapNotNull { dataItem ->
                        return@mapNotNull dataItem.attributes as? QuoteChangesAttribute
                    }
                    ?.forEach { quoteChangesAttribute ->
                        val quoteChanges = mapQuoteChangesAttributeToQuoteChanges(it.id, quoteChangesAttribute)
                        mutableQuoteChangedList.add(quoteChanges)
                    }

                mapSymbolAttributeToSymbol(it.id, symbolAttribute)
            }

        // This is a second pass over the same SymbolCategory items. symbolIds keeps only the
        // relationship entries that hold a SymbolAttribute, in response order. It is null when the
        // category has no relationships.
        val groupList = response.data
            .filter {
                it.type == QuotesAttributeType.SymbolCategory.value
            }
            .mapNotNull {
                val symbolCategoryAttribute = it.attributes as? SymbolCategoryAttribute ?: return@mapNotNull null

                val symbolIds = it.relationships?.data?.mapNotNull { dataItem ->
                    return@mapNotNull if (dataItem.attributes is SymbolAttribute)
                        dataItem.id
                    else null
                }

                mapSymbolCategoryAttributeToSymbolGroup(symbolCategoryAttribute, symbolIds)
            }

        // Only the first FavouriteSymbolCategory item is used. The result is null when no such
        // item exists or its attributes have another type. Symbol ids come from the mapped
        // favourite attribute's symbolId, not from the relationship entry ids.
        val favouritesCategory =
            response.data.firstOrNull { it.type == QuotesAttributeType.FavouriteSymbolCategory.value }
                ?.let {
                    val favouriteSymbolCategoryAttribute =
                        it.attributes as? FavouriteSymbolCategoryAttribute ?: return@let null

                    val symbolIds = it.relationships?.data?.mapNotNull { dataItem ->
                        return@mapNotNull if (dataItem.attributes is FavouriteSymbolAttribute) {
                            mapFavouriteSymbolAttributeToFavouriteSymbol(
                                dataItem.attributes
                            ).symbolId
                        } else {
                            null
                        }
                    }

                    mapFavouriteSymbolCategoryAttributeToSymbolGroup(
                        favouriteSymbolCategoryAttribute,
                        symbolIds
                    )
                }

        // This follows the same rules as favourites: only the first TrendingSymbolCategory item is
        // used, and its ids come from the trending attributes' symbolId.
        val trendingCategory =
            response.data.firstOrNull { it.type == QuotesAttributeType.TrendingSymbolCategory.value }
                ?.let {
                    val trendingSymbolCategoryAttribute =
                        it.attributes as? TrendingSymbolCategoryAttribute ?: return@let null

                    val symbolIds = it.relationships?.data?.mapNotNull { dataItem ->
                        return@mapNotNull if (dataItem.attributes is TrendingSymbolAttribute) {
                            mapTrendingSymbolAttributeToTrendingSymbol(
                                dataItem.attributes
                            ).symbolId
                        } else {
                            null
                        }
                    }

                    mapTrendingSymbolCategoryAttributeToSymbolGroup(
                        trendingSymbolCategoryAttribute,
                        symbolIds
                    )
                }

        // Callers read the result by position, so this order must match the declared Quadruple
        // type.
        return Quadruple(
            Triple(symbolList, mutableQuoteList, mutableQuoteChangedList),
            groupList,
            favouritesCategory,
            trendingCategory
        )
    }

    /**
     * The returned flow is cold: nothing is requested until it is collected, and each new
     * collection calls the API again with the same arguments.
     */
    fun getSymbolsByGroupFlow(
        platform: String,
        server: String,
        accountNumber: String
    ): Flow<Quadruple<Triple<List<Symbol>, List<Quote>, List<QuoteChanges>>, List<SymbolGroup>, SymbolGroup?, SymbolGroup?>> {
        return object : Flow<Quadruple<Triple<List<Symbol>, List<Quote>, List<QuoteChanges>>, List<SymbolGroup>, SymbolGroup?, SymbolGroup?>> {
            override suspend fun collect(collector: FlowCollector<Quadruple<Triple<List<Symbol>, List<Quote>, List<QuoteChanges>>, List<SymbolGroup>, SymbolGroup?, SymbolGroup?>>) {

                api.getSymbolsByGroupFlow(
                    platform,
                    server,
                    accountNumber
                ).collect(object : FlowCollector<DataListResponse2<QuotesDataItemResponse>> {
                    // Each upstream response is mapped and emitted in arrival order in the
                    // collecting coroutine. An exception from the API or from mapResponse
                    // propagates to the downstream collector.
                    override suspend fun emit(value: DataListResponse2<QuotesDataItemResponse>) {
                        collector.emit(
                            mapResponse(value)
                        )
                    }
                })
            }
        }
    }
}
