/*
 * Wraps a Boolean flow so that collectors see only its true emissions, by collecting the source
 * through a FilteredBooleanCollector around each downstream collector.
 */
package com.valvonix.app.coordinator

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteredBooleanFlow(
    private val source: Flow<Boolean>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(
            collector = FilteredBooleanCollector(
                collector = collector
            )
        )
    }
}
