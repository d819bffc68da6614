/*
 * Packs selected tab index, tab list, search mode and shown symbol ids from each UI state into a
 * Quadruple and forwards it.
 */
package com.valvonix.quotes.presentation.main

import com.valvonix.core.data.model.Quadruple
import kotlinx.coroutines.flow.FlowCollector

internal class IsShowFavouriteEmptyMapCollector(
    private val collector: FlowCollector<Quadruple<Int, List<SymbolGroupPage>, Boolean, List<String>>>,
    private val vm: QuotesMainScreenVM,
) : FlowCollector<QuotesMainScreenUiState> {
    /**
     * Tabs come from the view model's current state, not from value.
     */
    override suspend fun emit(value: QuotesMainScreenUiState) =
        collector.emit(Quadruple(value.selectedTab, vm.uiStateFlow.value.tabs, value.isSearchMode, value.showSymbolIds))
}
