/*
 * Scarlet WebSocket service exposing each received quote message as a stock pair list.
 */
package com.valvonix.server

import com.valvonix.quotescore.data.StockPairResp
import com.tinder.scarlet.ws.Receive
import kotlinx.coroutines.channels.ReceiveChannel

interface SocketService {
    @Receive
    fun observeQuotes(): ReceiveChannel<List<StockPairResp>>

}
