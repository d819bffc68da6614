/*
 * Wraps a list of SymbolWpModel entries in one immutable value.
 */
package com.valvonix.domain.quote.domain.model

data class ListSymbolModel(
    val list: List<SymbolWpModel>
)
