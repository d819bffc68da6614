/*
 * Turns a flow of UI states into Boolean hint flags, using a new HintFirstMapCollector bound to
 * the given view model on each collect.
 */
package com.valvonix.quotes.presentation.main

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HintFirstMapFlow<T>(
    private val upstream: Flow<T>,
    private val viewModel: QuotesMainScreenVM
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(HintFirstMapCollector(collector, viewModel))
    }
}
