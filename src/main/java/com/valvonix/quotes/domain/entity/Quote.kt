/*
 * Carries a quote's ids, its name, and its bid and ask prices, both as raw numbers and as
 * preformatted strings.
 */
package com.valvonix.quotes.domain.entity

data class Quote(
    val quoteId: String,
    val symbolId: String,
    val name: String,
    val bid: Float,
    val bidFormatted: String,
    val ask: Float,
    val askFormatted: String
)
