/*
 * Wraps a Boolean flow so that collectors see only its true values, filtered through
 * CoordinatorBlockedUserFilterCollector.
 */
package com.valvonix.app.coordinator

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CoordinatorBlockedUserFilterFlow(
    private val flow: Flow<Boolean>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(CoordinatorBlockedUserFilterCollector(collector))
    }
}
