/*
 * Stores quote changes keyed by symbol id in a shared repository object and reads them back either
 * as a flow or as that flow's current value.
 */
package com.valvonix.quotes.domain.interactor

import com.valvonix.quotes.domain.entity.QuoteChanges
import com.valvonix.quotes.domain.repository.QuoteChangesRepository

class QuoteChangesInteractor {

    private val quoteChangesRepository = QuoteChangesRepository

    private fun setQuoteChanges(quoteChanges: QuoteChanges) {
        quoteChangesRepository.addData(quoteChanges.symbolId, quoteChanges)
    }

    fun cleanAll() {
        quoteChangesRepository.cleanAll()
    }

    /**
     * Reads the value once at call time, so later updates for this symbol are not reflected.
     */
    fun getQuoteChanges(symbolId: String) =
        quoteChangesRepository.getDataFlow(symbolId).value

    fun getQuoteChangesFlow(symbolId: String) =
        quoteChangesRepository.getDataFlow(symbolId)

    fun updateQuoteChanges(quotes: List<QuoteChanges>) {
        quotes.forEach { setQuoteChanges(it) }
    }
}
