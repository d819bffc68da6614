/*
 * Maps each emitted UI state to its refresh and skeleton flags. Values must be
 * QuotesMainScreenUiState, or the cast throws.
 */
package com.valvonix.quotes.presentation.main

import kotlinx.coroutines.flow.FlowCollector

internal class SwipeMenuStateCollector<T>(
    private val collector: FlowCollector<Pair<Boolean, Boolean>>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        value as QuotesMainScreenUiState
        collector.emit(value.isRefresh to value.isSkeleton)
    }
}
