/*
 * Turns raw channel messages into QuoteCore updates for one symbol. getQuoteCoreFlow sends a
 * subscribe event, then maps that channel's raw data flow, parsing each JSON string with Gson and
 * passing nulls through. unsubscribeQuoteCore starts from a symbol id: it looks the Symbol up in
 * SymbolRepository to recover its name and sends the matching unsubscribe, doing nothing if no
 * symbol is stored.
 */
package com.valvonix.quotes.domain.repository.centrifuge

import com.valvonix.centrifuge.domain.entiry.ChannelEvent
import com.valvonix.centrifuge.domain.repository.ChannelEventRepository
import com.valvonix.centrifuge.domain.repository.ChannelRawDataRepository
import com.valvonix.quotes.domain.entity.QuoteCore
import com.valvonix.quotes.domain.repository.SymbolRepository
import com.valvonix.quotes.domain.repository.centrifuge.response.QuoteCentrifugeResponse
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.util.Locale

class QuoteCoreRepository {
    private val symbolRepository = SymbolRepository
    private val channelEventRepository = ChannelEventRepository
    private val channelRawDataRepository = ChannelRawDataRepository
    private val gson = Gson()

    /**
     * Lowercasing with Locale.ROOT keeps subscribe and unsubscribe channel names identical
     * whatever the input case or device locale: "EURUSD" gives "quotes:eurusd".
     */
    private fun getChannelName(symbolName: String): String {
        return "quotes:${symbolName.lowercase(Locale.ROOT)}"
    }

    suspend fun getQuoteCoreFlow(symbolName: String): Flow<QuoteCore?> {
        channelEventRepository.sendEvent(ChannelEvent.Subscribe(getChannelName(symbolName)))
        val subscribeFlow = channelRawDataRepository.getDataFlow(getChannelName(symbolName))
        return subscribeFlow.map { response ->
            if (response == null) null
            else mapToQuoteCore(symbolName, response)
        }
    }

    suspend fun unsubscribeQuoteCore(symbolId: String) {
        //get symbol
        val symbol = symbolRepository.getDataFlow(symbolId).value
        symbol?.run {
            channelEventRepository.sendEvent(ChannelEvent.Unsubscribe(getChannelName(name)))
        }
    }

    internal fun mapToQuoteCore(symbolName: String, jsonString: String): QuoteCore {
        val response = gson.fromJson(jsonString, QuoteCentrifugeResponse::class.java)
        // The symbol name comes from the caller; only the formatted bid and ask are read from the
        // payload.
        return QuoteCore(
            symbolName,
            response.bidFormatted,
            response.askFormatted,
        )
    }
}
