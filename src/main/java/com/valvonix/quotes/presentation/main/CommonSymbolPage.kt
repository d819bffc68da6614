/*
 * Carries a list of symbol ids as a SymbolGroupPageBase subtype, with data class equality over
 * that list.
 */
package com.valvonix.quotes.presentation.main

internal data class CommonSymbolPage(val symbolIds: List<String>) : SymbolGroupPageBase()
