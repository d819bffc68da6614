/*
 * Serves quote flows per symbol id and overlays the stored full quote with live bid and ask values
 * when the symbol's name is known. Writes go only to the full-quote store. Reads look up the
 * symbol first, then combine the stored quote with a live core-quote stream keyed by that name.
 */
package com.valvonix.quotes.domain.repository

import com.valvonix.quotes.domain.entity.Quote
import com.valvonix.quotes.domain.repository.centrifuge.QuoteCoreRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * "Facade" for all quote repositories
 */
object QuoteRepository {

    private val quoteFullRepository: QuoteFullRepository = QuoteFullRepository
    private val quoteCoreRepository: QuoteCoreRepository = QuoteCoreRepository()
    private val symbolRepository: SymbolRepository = SymbolRepository

    fun addData(symbolId: String, quote: Quote) {
        quoteFullRepository.addData(symbolId, quote)
    }

    /**
     * Get quote flow by symbol id with latest values of bid/ask
     */
    suspend fun getDataFlow(symbolId: String): Flow<Quote?> {

        // The symbol is read once, at call time. If it is not loaded yet, the returned flow never
        // gains live prices, even after the symbol arrives.
        val symbol = symbolRepository.getDataFlow(symbolId).value
        val symbolName = symbol?.name

        if (symbolName == null) {
            return quoteFullRepository.getDataFlow(symbolId)
        }

        val quoteFullFlow = quoteFullRepository.getDataFlow(symbolId)
        val quoteCoreFlow = quoteCoreRepository.getQuoteCoreFlow(symbolName = symbolName)

        return quoteFullFlow.combine(quoteCoreFlow) { quoteFull, quoteCore ->

            if (quoteCore == null) {
                // With no live data yet, the stored quote passes through unchanged.
                return@combine quoteFull
            }

            quoteFull?.copy(
                bid = quoteCore.bidFormatted.toFloat(),
                bidFormatted = quoteCore.bidFormatted,
                ask = quoteCore.askFormatted.toFloat(),
                askFormatted = quoteCore.askFormatted
            )
        }
    }

    suspend fun unsubscribeQuote(symbolId: String) {
        quoteCoreRepository.unsubscribeQuoteCore(symbolId = symbolId)
    }
}
