/*
 * Turns each WebSocket text message into a list of CurrencyPair models wrapped in a ResultCore
 * success, and wraps socket errors as ResultCore failures.
 */
package com.valvonix.quotescore

import com.valvonix.core.ResultCore
import com.valvonix.quotescore.data.CurrencyPair
import com.valvonix.quotescore.data.PairMapper
import com.valvonix.quotescore.data.StockPairResp
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope

class EchoWebSocketListenerCurrencyPair(private val pairMapper: PairMapper, externalScope: CoroutineScope) :
    EchoWebSocketListener<CoroutineScope, ResultCore<List<CurrencyPair>>>(externalScope) {

    override fun converter(value: String): ResultCore<List<CurrencyPair>> {
        // The TypeToken keeps the generic List<StockPairResp> type, so Gson builds elements of the
        // right class.
        val type1 = object : TypeToken<List<StockPairResp>>() {}.type
        // Malformed JSON is not reported as a failure; it becomes an empty list, so subscribers
        // receive a Success with no items.
        val list: List<StockPairResp> = try {
            Gson().fromJson(value, type1)
        } catch (e: JsonSyntaxException) {
            emptyList()
        }
        return ResultCore.Success.Result(list.map { pairMapper.entityToModel(it) })
    }

    override fun error(err: Throwable): ResultCore<List<CurrencyPair>> {
        return ResultCore.Failure.Error(err)
    }
}
