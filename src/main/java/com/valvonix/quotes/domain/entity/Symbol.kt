/*
 * Holds a symbol's identifier, name, description and icon URL as plain values.
 */
package com.valvonix.quotes.domain.entity

data class Symbol(
    val symbolId: String,
    val name: String,
    val description: String,
    val iconUrl: String
)
