/*
 * Keeps quotes in a shared repository keyed by symbol id and, for each quote, records a mapping
 * from its quote id to its symbol id in a second shared repository.
 */
package com.valvonix.quotes.domain.interactor

import com.valvonix.quotes.domain.entity.Quote
import com.valvonix.quotes.domain.repository.QuoteRepository
import com.valvonix.quotes.domain.repository.QuoteSymbolIdRepository
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class QuoteInteractor {

    private val quoteRepository = QuoteRepository
    private val quoteSymbolIdRepository = QuoteSymbolIdRepository

    private fun setQuote(quote: Quote) {
        quoteRepository.addData(quote.symbolId, quote)
        quoteSymbolIdRepository.setData(quote.quoteId, quote.symbolId)
    }

    suspend fun getQuoteFlow(symbolId: String) =
        quoteRepository.getDataFlow(symbolId)

    fun unsubscribeQuote(symbolId: String) {
        // Launched on GlobalScope so the caller need not suspend: this returns before
        // unsubscribing finishes, and the work is not cancelled with any caller's scope.
        GlobalScope.launch {
            quoteRepository.unsubscribeQuote(symbolId)
        }
    }

    fun updateQuotes(quotes: List<Quote>) {
        quotes.forEach { setQuote(it) }
    }
}
