/*
 * Passes quote list additions and per-symbol quote flow lookups straight to the QuoteRepository
 * singleton, adding no logic of its own.
 */
package com.valvonix.quote.domain.interactor

import com.valvonix.quote.data.local.repository.QuoteRepository
import com.valvonix.quote.domain.model.Quote
import kotlinx.coroutines.flow.SharedFlow

object QuoteInteractor {
    private val quoteRepository = QuoteRepository


    fun addQuoteList(login: String, quoteList: List<Quote>) {
        quoteRepository.addQuoteList(login, quoteList)
    }

    /**
     * Returns the repository's shared flow for this symbol id, unchanged.
     */
    fun getQuoteFlow(symbolId: String): SharedFlow<Quote> {
        return quoteRepository.getQuoteFlow(symbolId)
    }
}
