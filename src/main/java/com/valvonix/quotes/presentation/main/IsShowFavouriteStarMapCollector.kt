/*
 * Reduces each UI state to a pair of search mode and selected tab index and forwards it
 * downstream.
 */
package com.valvonix.quotes.presentation.main

import kotlinx.coroutines.flow.FlowCollector

internal class IsShowFavouriteStarMapCollector(
    private val collector: FlowCollector<Pair<Boolean, Int>>,
) : FlowCollector<QuotesMainScreenUiState> {
    override suspend fun emit(value: QuotesMainScreenUiState) =
        collector.emit(Pair(value.isSearchMode, value.selectedTab))
}
