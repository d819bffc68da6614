/*
 * Holds one socket quote, with prices as Float and digits as Int.
 */
package com.valvonix.feature.rts.data.network.response

internal data class SocketQuoteResp(
    val symbol: String,
    val digits: Int,
    val bid: Float,
    val ask: Float,
)
