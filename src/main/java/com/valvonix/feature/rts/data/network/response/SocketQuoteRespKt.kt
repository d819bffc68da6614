/*
 * Maps a socket quote to the domain Quote by position, so the argument order must match Quote's
 * constructor.
 */
@file:JvmName("SocketQuoteRespKt")

package com.valvonix.feature.rts.data.network.response

import com.valvonix.quote.domain.model.Quote

internal fun SocketQuoteResp.mapToQuote(): Quote = Quote(
    symbol,
    bid,
    ask,
    digits
)
