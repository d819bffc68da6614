/*
 * Presents the source flow with its false values removed by collecting it through a new
 * CoordinatorPendingNavFilterCollector each time.
 */
package com.valvonix.app.coordinator

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CoordinatorPendingNavFilterFlow(
    private val flow: Flow<Boolean>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(CoordinatorPendingNavFilterCollector(collector))
    }
}
