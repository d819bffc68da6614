/*
 * Turns QuotesRepository results into app models and hands them to callers through callbacks
 * instead of return values. Live quote streams are passed on unchanged. The one-shot full-quotes
 * and chart requests run inside the inherited execute wrapper, which receives onState. Full quotes
 * come back with symbols sorted and mapped through PairMapper, and with groups numbered by
 * position. In chart responses every missing array becomes an empty list and timestamps go through
 * Utils.convertDate; the observing variant repeats this in a loop with a pause between requests.
 */
package com.valvonix.data.interactor

import android.content.Context

import com.valvonix.R
import com.valvonix.data.mapper.PairMapper
import com.valvonix.data.model.CurrencyPair
import com.valvonix.data.model.Group
import com.valvonix.data.model.QuotesChart
import com.valvonix.data.model.QuotesFull
import com.valvonix.data.repository.QuotesRepository
import com.valvonix.data.storage.PreferenceStorage
import com.valvonix.data.storage.SharedPreferencesStorage
import com.valvonix.server.ApiAuth
import com.valvonix.unclassifiedcommonmodels.ErrorHandler
import com.valvonix.unclassifiedcommonmodels.State
import com.valvonix.util.utils.Utils

import kotlinx.coroutines.delay

class QuotesInteractor(
    context: Context,
    private val quotesRepository: QuotesRepository,
    private val pairMapper: PairMapper,
    apiAuth: ApiAuth,
    preferenceStorage: PreferenceStorage,
    errorHandler: ErrorHandler,
    sharedPreferencesStorage: SharedPreferencesStorage
) : BaseInteractor(errorHandler, apiAuth, preferenceStorage, sharedPreferencesStorage) {

    /**
     * Read once at construction from string resources; only quotesFull sends it with its request.
     */
    val lang = context.getString(R.string.language)

    suspend fun observeTinyQuotes(onSuccess: (List<CurrencyPair>) -> Unit) {
        quotesRepository.observeTinyQuotes { onSuccess.invoke(it) }
    }

    suspend fun observeFullQuotes(onSuccess: (List<CurrencyPair>) -> Unit) {
        quotesRepository.observeFullQuotes { onSuccess.invoke(it) }
    }

    suspend fun quotesFull(onSuccess: (QuotesFull) -> Unit, onState: (State) -> Unit) {
        execute(onState) {
            val response = quotesRepository.quotesFull(lang)
            // Sorting runs on the raw entities before mapping, so order follows the entity name; a
            // null symbols list gives an empty result.
            val pairs = response.symbols?.sortedBy { it.name }?.map { pairMapper.entityToModel(it) } ?: listOf()
            // Group ids are list positions: groups ["A","B"] become Group(0,"A") and Group(1,"B"),
            // so ids change if the server reorders them.
            val groups = response.groups?.mapIndexed { i, it -> Group(i, it) } ?: listOf()
            onSuccess.invoke(QuotesFull(pairs, groups, response.websocket))
        }
    }

    suspend fun quotesChart(
        onSuccess: (QuotesChart) -> Unit,
        onState: (State) -> Unit,
        symbol: String,
        resolution: Int,
        limit: Int
    ) {
        execute(onState) {
            val response = quotesRepository.quotesChart(symbol, resolution, limit)
            // Each series falls back to empty on its own, so the lists can differ in length when
            // only some arrays are missing.
            onSuccess.invoke(
                QuotesChart(
                time = response.t?.map { Utils.convertDate(it) } ?: listOf(),
                open = response.o ?: listOf(),
                high = response.h ?: listOf(),
                low = response.l ?: listOf(),
                close = response.c ?: listOf(),
                volume = response.v ?: listOf()
            ))
        }
    }

    suspend fun observeQuotesChart(
        onSuccess: (QuotesChart) -> Unit,
        onState: (State) -> Unit,
        symbol: String,
        resolution: Int,
        limit: Int
    ) {
        execute(onState) {
            // Polls the chart data every 6 seconds
            repeat(Int.MAX_VALUE) {
                val response = quotesRepository.quotesChart(symbol, resolution, limit)
                onSuccess.invoke(
                    QuotesChart(
                    time = response.t?.map { Utils.convertDate(it) } ?: listOf(),
                    open = response.o ?: listOf(),
                    high = response.h ?: listOf(),
                    low = response.l ?: listOf(),
                    close = response.c ?: listOf(),
                    volume = response.v ?: listOf()
                ))
                // The pause comes after the callback, so the first result is delivered at once and
                // the period is six seconds plus the request time.
                delay(6000)
            }
        }
    }
}
