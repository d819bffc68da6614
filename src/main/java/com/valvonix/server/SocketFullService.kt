/*
 * Scarlet WebSocket service whose channel delivers each received message as a list of stock pairs.
 */
package com.valvonix.server

import com.valvonix.quotescore.data.StockPairResp
import com.tinder.scarlet.ws.Receive
import kotlinx.coroutines.channels.ReceiveChannel

interface SocketFullService {
    @Receive
    fun observeFullQuotes(): ReceiveChannel<List<StockPairResp>>

}
