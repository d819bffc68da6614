/*
 * Wraps a downstream collector and passes on only true values, so every false emission is dropped.
 */
package com.valvonix.coordinator.presentation.service

import kotlinx.coroutines.flow.FlowCollector

class CoordinatorServiceFilterCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            collector.emit(value)
        }
    }
}
