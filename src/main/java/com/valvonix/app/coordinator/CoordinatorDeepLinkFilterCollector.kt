/*
 * Passes each true value on to the wrapped collector and silently drops false ones.
 */
package com.valvonix.app.coordinator

import kotlinx.coroutines.flow.FlowCollector

internal class CoordinatorDeepLinkFilterCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            collector.emit(value)
        }
    }
}
