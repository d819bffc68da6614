/*
 * Bundles currency pairs, their groups and an optional websocket string.
 */
package com.valvonix.data.model

data class QuotesFull(
    val symbols: List<CurrencyPair>,
    val groups: List<Group>,
    val websocket: String?
)
