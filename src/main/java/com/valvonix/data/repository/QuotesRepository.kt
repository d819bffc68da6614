/*
 * Streams currency-pair quotes from two socket services and fetches full quotes and chart history
 * through Api. Each streaming method gets its service from SocketProvider, maps every received
 * list with PairMapper and hands it to the caller's callback, while the one-shot methods go
 * through the inherited request helper.
 */
package com.valvonix.data.repository

import com.valvonix.data.mapper.PairMapper
import com.valvonix.data.model.CurrencyPair
import com.valvonix.server.Api
import com.valvonix.server.SocketFullService
import com.valvonix.server.SocketService
import com.valvonix.server.response.QuotesChartResp
import com.valvonix.server.response.QuotesFullResp
import com.valvonix.util.socket_provider.SocketProvider
import kotlinx.coroutines.channels.consumeEach

import timber.log.Timber

class QuotesRepository(
    private val api: Api,
    private val pairMapper: PairMapper,
    private val socketProvider: SocketProvider
) : BaseRepository() {

    suspend fun observeTinyQuotes(onSuccess: (List<CurrencyPair>) -> Unit) {
        val service: SocketService = socketProvider.configureSocketService()
        try {
            // consumeEach suspends until the channel closes and cancels the channel when the loop
            // ends, so this method returns only after the stream stops or fails.
            service.observeQuotes().consumeEach { list ->
                onSuccess.invoke(list.map { pairMapper.entityToModel(it) })
            }
        } catch (e: Exception) {
            // Failures are logged and swallowed, so the caller sees a normal return with no error
            // signal.
            Timber.e(e)
        }
    }

    suspend fun observeFullQuotes(onSuccess: (List<CurrencyPair>) -> Unit) {
        val service: SocketFullService = socketProvider.configureSocketFullService()
        try {
            service.observeFullQuotes().consumeEach { list ->
                onSuccess.invoke(list.map { pairMapper.entityToModel(it) })
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    suspend fun quotesFull(lang: String = "en"): QuotesFullResp = request(api.getQuotesFull(lang))

    suspend fun quotesChart(symbol: String, resolution: Int, limit: Int): QuotesChartResp = request(
        api.getQuotesChart(
            "https://api.quotes.example/v1/restapi/history",
            symbol,
            resolution,
            limit
        )
    )
}
