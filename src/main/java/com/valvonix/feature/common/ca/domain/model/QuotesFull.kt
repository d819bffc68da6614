/*
 * Bundles currency pairs, groups and an optional websocket value into one result.
 */
package com.valvonix.feature.common.ca.domain.model

import com.valvonix.quotescore.data.CurrencyPair

data class QuotesFull(
    val symbols: List<CurrencyPair>,
    val groups: List<Group>,
    val websocket: String?
)
