/*
 * Page variant holding an ordered list of symbol ids.
 */
package com.valvonix.quotes.presentation.main

data class TrendingSymbolPage(
    val symbolIds: List<String>
) : SymbolGroupPageBase()
