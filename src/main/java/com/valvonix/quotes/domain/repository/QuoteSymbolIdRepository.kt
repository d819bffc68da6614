/*
 * Process-wide in-memory lookup from quote id to symbol id; setData overwrites an existing entry.
 */
package com.valvonix.quotes.domain.repository

object QuoteSymbolIdRepository {
    private val dataMap = mutableMapOf<String, String>()

    fun setData(quoteId: String, symbolId: String) {
        dataMap[quoteId] = symbolId
    }

    fun getSymbolId(quoteId: String): String? {
        return dataMap[quoteId]
    }
}
