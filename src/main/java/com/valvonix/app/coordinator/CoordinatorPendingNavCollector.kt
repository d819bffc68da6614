/*
 * Runs the coordinator's pending navigation on every emission and ignores the emitted value.
 */
package com.valvonix.app.coordinator

import kotlinx.coroutines.flow.FlowCollector

internal class CoordinatorPendingNavCollector(
    private val coordinator: Coordinator
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        coordinator.handlePendingNavigation()
    }
}
