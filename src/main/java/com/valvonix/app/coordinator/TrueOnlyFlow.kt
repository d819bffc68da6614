/*
 * Wraps a Boolean flow so that each collector receives only its true values, with
 * FilteredTrueCollector filtering every emission before it is passed on.
 */
package com.valvonix.app.coordinator

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TrueOnlyFlow(private val flow: Flow<Boolean>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(FilteredTrueCollector(collector))
    }
}
