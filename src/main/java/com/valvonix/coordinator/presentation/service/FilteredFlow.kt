package com.valvonix.coordinator.presentation.service

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** A flow that wraps the original [flow] and passes its values through a filtering collector. */
internal class FilteredFlow(
    private val flow: Flow<Boolean>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // A new CoordinatorServiceFilterCollector wraps the downstream collector on every collect call, so
        // separate collections never share one.
        flow.collect(CoordinatorServiceFilterCollector(collector))
    }
}
