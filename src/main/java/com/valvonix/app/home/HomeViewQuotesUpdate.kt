/*
 * Handles each quote result arriving for the home screen. An error pauses the quote flow and
 * cancels its preparing job. A success writes fresh quotes into the pairs the list already shows.
 */
package com.valvonix.app.home

import com.valvonix.core.ResultCore
import com.valvonix.quotescore.DelegateListenerToFlowImpl
import com.valvonix.quotescore.data.CurrencyPair

internal fun HomeView.handleQuotes(
    quotesFlow: DelegateListenerToFlowImpl<ResultCore<List<CurrencyPair>>>,
    value: ResultCore<List<CurrencyPair>>
) {
    when (value) {
        is ResultCore.Failure.Error -> {
            // Any result other than these two kinds falls to the empty branch and changes nothing.
            quotesFlow.onPause()
            jobLifecyclePrepareQuotesFlow?.cancel()
        }

        is ResultCore.Success.Result -> {
            // If there is no adapter or no collection yet, the new quotes are dropped.
            pairsAdapter?.collection?.let { pairs ->
                val matchedPairs = ArrayList<CurrencyPair>()
                // Update every shown pair that has a fresh quote with the same id and refresh its row
                pairs.forEachIndexed { index, pair ->
                    for (quote in value.value) {
                        // Every quote is checked against every shown pair, so a pair matched by
                        // two quotes with its id is updated and redrawn twice.
                        if (pair.id == quote.id) {
                            vm.pairMapper.updatePair(pair, quote)
                            pairsAdapter?.notifyItemChanged(index)
                            matchedPairs.add(pair)
                        }
                    }
                }
            }
        }
        else -> {}
    }
}
