/*
 * Turns a UI state flow into a flow of (isRefresh, isSkeleton) pairs. The source flow runs anew
 * each time this flow is collected.
 */
package com.valvonix.quotes.presentation.main

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SwipeMenuStateFlow(
    private val flow: Flow<QuotesMainScreenUiState>
) : Flow<Pair<Boolean, Boolean>> {
    override suspend fun collect(collector: FlowCollector<Pair<Boolean, Boolean>>) {
        flow.collect(SwipeMenuStateCollector(collector))
    }
}
