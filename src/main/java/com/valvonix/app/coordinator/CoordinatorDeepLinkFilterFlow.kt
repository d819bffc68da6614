/*
 * On each collection, filters the source flow through CoordinatorDeepLinkFilterCollector so that
 * only true values arrive.
 */
package com.valvonix.app.coordinator

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CoordinatorDeepLinkFilterFlow(
    private val flow: Flow<Boolean>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(CoordinatorDeepLinkFilterCollector(collector))
    }
}
