/*
 * Builds a triple of selected tab index, tab list and shown symbol ids for each UI state and
 * forwards it.
 */
package com.valvonix.quotes.presentation.main

import kotlinx.coroutines.flow.FlowCollector

internal class IsShowFavouriteEditListMapCollector(
    private val collector: FlowCollector<Triple<Int, List<SymbolGroupPage>, List<String>>>,
    private val vm: QuotesMainScreenVM,
) : FlowCollector<QuotesMainScreenUiState> {
    /**
     * Tabs come from the view model's current state rather than from value.
     */
    override suspend fun emit(value: QuotesMainScreenUiState) =
        collector.emit(Triple(value.selectedTab, vm.uiStateFlow.value.tabs, value.showSymbolIds))
}
