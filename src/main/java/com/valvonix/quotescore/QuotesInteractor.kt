/*
 * Declares the entry points for quote data: a WebSocket-backed flow holder for live updates, and
 * three suspend requests returning ResultCore-wrapped responses for the front page, the full list
 * and a chart.
 */
package com.valvonix.quotescore

import androidx.lifecycle.LifecycleOwner
import com.valvonix.core.ResultCore
import com.valvonix.quotescore.data.QuotesChartResp
import com.valvonix.quotescore.data.QuotesFrontpageResp
import com.valvonix.quotescore.data.QuotesFullResp
import kotlinx.coroutines.CoroutineScope

interface QuotesInteractor {

    suspend fun <T : Any> delegateListenerToFlow(
        urlConnect: String,
        echoListener: EchoWebSocketListener<CoroutineScope, T>,
        lifecycleOwner: LifecycleOwner?
    ): DelegateListenerToFlowImpl<T>

    suspend fun getQuotesHome(): ResultCore<QuotesFrontpageResp>

    suspend fun getQuotesFull(): ResultCore<QuotesFullResp>

    suspend fun getQuotesChart(symbol: String, resolution: Int, limit: Int): ResultCore<QuotesChartResp>
}
