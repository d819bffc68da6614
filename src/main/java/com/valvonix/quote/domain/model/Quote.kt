/*
 * Holds one symbol's mutable bid and ask prices, with optional digits and login.
 */
package com.valvonix.quote.domain.model

data class Quote(
    val symbol: String,
    var bid: Float?,
    var ask: Float?,
    val digits: Int?,
    val login: String? = null
)
