/*
 * Keeps only a quote's name and formatted bid and ask strings, with no ids or raw prices.
 */
package com.valvonix.quotes.domain.entity

data class QuoteCore(
    val name: String,
    val bidFormatted: String,
    val askFormatted: String
)
