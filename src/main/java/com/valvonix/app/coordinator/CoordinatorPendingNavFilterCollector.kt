/*
 * Forwards true values to the wrapped collector, and false values stop at this filter.
 */
package com.valvonix.app.coordinator

import kotlinx.coroutines.flow.FlowCollector

internal class CoordinatorPendingNavFilterCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            collector.emit(value)
        }
    }
}
