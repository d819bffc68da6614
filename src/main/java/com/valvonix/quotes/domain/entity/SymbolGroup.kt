/*
 * Pairs a group name with the ordered list of symbol identifiers it contains.
 */
package com.valvonix.quotes.domain.entity

data class SymbolGroup(
    val name: String,
    val symbolIds: List<String>
)
