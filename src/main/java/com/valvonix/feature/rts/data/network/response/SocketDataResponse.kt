/*
 * Wraps a socket payload whose account and quote lists are nullable.
 */
package com.valvonix.feature.rts.data.network.response

internal data class SocketDataResponse(
    val accounts: List<SocketAccountResp>?,
    val quotes : List<SocketQuoteResp>?
)
