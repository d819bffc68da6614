/*
 * Collects Boolean values but ignores their content, running the service's pending-navigation
 * handling once for each emission.
 */
package com.valvonix.coordinator.presentation.service

import kotlinx.coroutines.flow.FlowCollector

internal class LambdaCollector4(
    private val service: CoordinatorService,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        service.handlePendingNavigation()
    }
}
