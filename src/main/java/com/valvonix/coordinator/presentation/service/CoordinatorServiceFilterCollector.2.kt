package com.valvonix.coordinator.presentation.service

import kotlinx.coroutines.flow.FlowCollector

// Forwards only true values to the downstream collector.
internal class CoordinatorServiceFilterCollector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<Boolean> {
    /**
     * A false value returns at once without reaching the downstream collector.
     */
    override suspend fun emit(value: Boolean) {
        if (value) {
            collector.emit(value)
        }
    }
}
