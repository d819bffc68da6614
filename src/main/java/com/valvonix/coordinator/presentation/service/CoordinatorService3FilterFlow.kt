/*
 * Wraps a Boolean flow and forwards only the true values, dropping every false; each collect call
 * collects the source anew.
 */
package com.valvonix.coordinator.presentation.service

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LambdaPredicateFlow(
    private val source: Flow<Boolean>,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Identity test, so the source sequence true, false, true emits true, true.
        val predicate: (Boolean) -> Boolean = { flag -> flag }
        source.collect {
            if (predicate(it)) collector.emit(it)
        }
    }
}
