/*
 * Wraps a single symbol identifier, with equality and copy from the data class.
 */
package com.valvonix.quotes.domain.entity

data class TrendingSymbol(
    val symbolId: String
)
