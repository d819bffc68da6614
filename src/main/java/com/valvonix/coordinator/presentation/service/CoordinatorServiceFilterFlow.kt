/*
 * Wraps a Boolean flow so each collection goes through CoordinatorServiceFilterCollector, and only
 * true values reach the caller's collector.
 */
package com.valvonix.coordinator.presentation.service

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CoordinatorServiceFilterFlow(
    private val flow: Flow<Boolean>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) =
        flow.collect(CoordinatorServiceFilterCollector(collector))
}
