/*
 * Maps each collected main-screen UI state to a quadruple for the favourites-empty flag, one
 * emission per upstream state.
 */
package com.valvonix.quotes.presentation.main

import com.valvonix.core.data.model.Quadruple
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class IsShowFavouriteEmptyFlow(
    private val upstream: Flow<QuotesMainScreenUiState>,
    private val vm: QuotesMainScreenVM,
) : Flow<Quadruple<Int, List<SymbolGroupPage>, Boolean, List<String>>> {
    /**
     * Each collect starts its own upstream collection.
     */
    override suspend fun collect(collector: FlowCollector<Quadruple<Int, List<SymbolGroupPage>, Boolean, List<String>>>) =
        upstream.collect(IsShowFavouriteEmptyMapCollector(collector, vm))
}
