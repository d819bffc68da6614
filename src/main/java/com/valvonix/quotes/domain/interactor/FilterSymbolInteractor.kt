/*
 * Narrows symbol ids to those whose symbol name or description contains the filter text, ignoring
 * case.
 */
package com.valvonix.quotes.domain.interactor

class FilterSymbolInteractor {

    private val symbolInteractor = SymbolInteractor()

    fun filterSymbolIds(filter: String?, symbolIds: List<String>): List<String> {
        // A null filter returns the input list unchanged.
        if (filter == null) return symbolIds
        // Ids that getSymbol cannot resolve are dropped and survivors keep input order, e.g.
        // filter "ol" keeps a symbol named "Gold".
        return symbolIds.mapNotNull { symbolId ->
            symbolInteractor.getSymbol(symbolId)
                ?.takeIf { s ->
                    s.name.contains(other = filter, ignoreCase = true)
                            || s.description.contains(other = filter, ignoreCase = true)
                }
                ?.let {
                    symbolId
                }
        }
    }
}
