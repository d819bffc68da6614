/*
 * Wraps an upstream Boolean flow so that every collection hands values downstream only through a
 * CoordinatorServiceFilterCollector.
 */
package com.valvonix.coordinator.presentation.service

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CoordinatorServiceFilter(
    private val upstream: Flow<Boolean>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(CoordinatorServiceFilterCollector(collector))
    }
}
