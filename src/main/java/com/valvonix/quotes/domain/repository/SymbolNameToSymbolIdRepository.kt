/*
 * Process-wide in-memory lookup from symbol name to symbol id; getSymbolId returns null for unset
 * names.
 */
package com.valvonix.quotes.domain.repository

object SymbolNameToSymbolIdRepository {
    private val dataMap = mutableMapOf<String, String>()

    fun setData(symbolName: String, symbolId: String) {
        dataMap[symbolName] = symbolId
    }

    fun getSymbolId(symbolName: String): String? {
        return dataMap[symbolName]
    }
}
