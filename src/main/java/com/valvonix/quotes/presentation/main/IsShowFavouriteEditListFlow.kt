/*
 * Maps each collected main-screen UI state to a triple and emits it, one emission per upstream
 * state, with no filtering or buffering.
 */
package com.valvonix.quotes.presentation.main

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class IsShowFavouriteEditListFlow(
    private val upstream: Flow<QuotesMainScreenUiState>,
    private val vm: QuotesMainScreenVM,
) : Flow<Triple<Int, List<SymbolGroupPage>, List<String>>> {
    /**
     * Each collect starts its own upstream collection.
     */
    override suspend fun collect(collector: FlowCollector<Triple<Int, List<SymbolGroupPage>, List<String>>>) =
        upstream.collect(IsShowFavouriteEditListMapCollector(collector, vm))
}
