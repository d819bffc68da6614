/*
 * Carries a list of symbol ids as another SymbolGroupPageBase subtype, compared by that list.
 */
package com.valvonix.quotes.presentation.main

internal data class FavouritePage(val symbolIds: List<String>) : SymbolGroupPageBase()
