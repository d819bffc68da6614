/*
 * Pairs a tab's title with the page content shown under it.
 */
package com.valvonix.quotes.presentation.main

data class SymbolGroupPage(
    val tabTitle: String,
    val page: SymbolGroupPageBase
)
