/*
 * Keeps one MutableStateFlow per quote symbol in a process-wide map. Writers and readers reach the
 * same flow whichever comes first.
 */
package com.valvonix.quote.data.local.repository

import com.valvonix.quote.domain.model.Quote
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update

object QuoteRepository {

    private val quoteMap = mutableMapOf<String, MutableStateFlow<Quote>>()

    private fun addQuote(quote: Quote) {
        val tempQuoteFlow = quoteMap[quote.symbol]
        if (tempQuoteFlow == null) {
            val quoteFlow = MutableStateFlow(quote)
            quoteMap[quote.symbol] = quoteFlow
        } else {
            tempQuoteFlow.update {
                quote
            }
        }
    }

    /**
     * Each quote is copied with the given login before it is stored. An empty list changes
     * nothing.
     */
    fun addQuoteList(login: String, quoteList: List<Quote>) {
        quoteList.forEach { quote ->
            addQuote(quote.copy(login = login))
        }
    }

    fun getQuoteFlow(symbolId: String): SharedFlow<Quote> {
        val tempQuoteFlow = quoteMap[symbolId].let { flow ->
            if (flow == null) {
                // A reader asking before any data arrives gets a placeholder with null fields; a
                // later addQuote updates this same flow.
                val newFlow = MutableStateFlow(Quote(symbolId, null, null, null))
                quoteMap[symbolId] = newFlow
                newFlow
            } else
                flow
        }
        // Callers get a read-only view and cannot emit into the stored flow.
        return tempQuoteFlow.asSharedFlow()
    }
}
