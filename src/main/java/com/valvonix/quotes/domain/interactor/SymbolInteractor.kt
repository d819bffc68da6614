/*
 * Caches symbols in a shared repository keyed by symbol id and records a name-to-symbol-id mapping
 * for each symbol; lookups return either the flow for an id or its current value.
 */
package com.valvonix.quotes.domain.interactor

import com.valvonix.quotes.domain.entity.Symbol
import com.valvonix.quotes.domain.repository.SymbolNameToSymbolIdRepository
import com.valvonix.quotes.domain.repository.SymbolRepository

class SymbolInteractor {

    private val symbolRepository = SymbolRepository
    private val symbolNameToSymbolIdRepository = SymbolNameToSymbolIdRepository

    private fun setSymbol(symbol: Symbol) {
        symbolRepository.addData(symbol.symbolId, symbol)
        symbolNameToSymbolIdRepository.setData(symbol.name, symbol.symbolId)
    }

    fun cleanAll() {
        // Clears only the symbol store; the name-to-id mappings are left as they are.
        symbolRepository.cleanAll()
    }

    fun getSymbol(symbolId: String) =
        symbolRepository.getDataFlow(symbolId).value

    fun getSymbolFlow(symbolId: String) =
        symbolRepository.getDataFlow(symbolId)

    fun updateSymbols(symbols: List<Symbol>) {
        symbols.forEach { setSymbol(it) }
    }
}
