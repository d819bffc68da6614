/*
 * Exposes and clears the most recently added symbol id, held in a shared repository object, so
 * every instance of this class sees the same value.
 */
package com.valvonix.quotes.domain.interactor

import com.valvonix.quotes.domain.repository.LastAddSymbolRepository

class LastAddSymbolInteractor {

    private val lastAddSymbolRepository = LastAddSymbolRepository

    private fun setLastAddSymbol(symbolId: String) {
        lastAddSymbolRepository.setData(symbolId)
    }

    fun clean() {
        lastAddSymbolRepository.setData(null)
    }

    val lastAddSymbolFlow get() =
        lastAddSymbolRepository.dataFlow
}
