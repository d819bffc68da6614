/*
 * Loads the home quotes once, maps each symbol to a model for the pairs adapter and hides the
 * quotes state view. If the response carried a websocket address, it then opens a live quote
 * stream and collects it for the rest of the coroutine. An error result cancels the view's own
 * quote preparation job instead, and no stream is opened.
 */
package com.valvonix.app.home

import com.valvonix.core.ResultCore
import com.valvonix.core.util.ext.gone
import com.valvonix.quotescore.DelegateListenerToFlowImpl
import com.valvonix.quotescore.EchoWebSocketListenerCurrencyPair
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class HomeViewPrepareQuotesFlowCoroutine(private val view: HomeView) {
    suspend fun invoke(scope: CoroutineScope) {
        var tmpWebSocketUrl: String? = null
        when (val res = view.vm.getQuotesHome()) {
            is ResultCore.Success -> {
                val models =
                    res.value.quotes.symbols?.map { view.vm.pairMapper.entityToModel(it) }
                        ?: listOf()

                view.pairsAdapter?.setCollection(models)
                view.binding?.stateQuotes?.root?.gone()
                // The address is set only on success, so any failure result skips the stream
                // below.
                tmpWebSocketUrl = res.value.quotes.websocket
            }
            is ResultCore.Failure.Error -> {
                view.jobLifecyclePrepareQuotesFlow?.cancel()
            }
            else -> Unit
        }

        tmpWebSocketUrl?.also { websocketUrl ->
            (view.vm.quotesFlow(
                baseWebSocketUrl = websocketUrl,
                listener = EchoWebSocketListenerCurrencyPair(view.vm.pairMapper, scope),
                lifecycleOwner = view.viewLifecycleOwner
            ) as DelegateListenerToFlowImpl).also {
                // collectLatest drops a still-running update when a newer one arrives, and it
                // suspends until the flow ends or the scope is cancelled.
                it.flow.collectLatest(prepareQuotesFlowCollector(view, it))
            }
        }
    }
}
