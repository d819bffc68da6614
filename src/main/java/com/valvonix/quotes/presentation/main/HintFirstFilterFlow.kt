/*
 * Wraps a flow so that each collection runs the upstream values through a new
 * HintFirstFilterCollector, which emits only true.
 */
package com.valvonix.quotes.presentation.main

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HintFirstFilterFlow<T>(
    private val upstream: Flow<T>
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(HintFirstFilterCollector(collector))
    }
}
