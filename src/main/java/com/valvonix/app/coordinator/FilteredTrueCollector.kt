/*
 * Passes only true values to the wrapped collector; false values are dropped and never reach it.
 */
package com.valvonix.app.coordinator

import kotlinx.coroutines.flow.FlowCollector

class FilteredTrueCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) collector.emit(value)
    }
}
