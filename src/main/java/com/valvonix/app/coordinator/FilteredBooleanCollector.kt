/*
 * Passes only true values on to the wrapped collector and silently drops every false.
 */
package com.valvonix.app.coordinator

import kotlinx.coroutines.flow.FlowCollector

class FilteredBooleanCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value) collector.emit(value)
    }
}
