// combineInternal is internal to kotlinx.coroutines
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.valvonix.domain.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal

/**
 * Combine5ArrayFactory supplies the slot array for each combination, and Combine5Transform hands
 * nine of those slots to the transform.
 */
internal class Combine5Flow<R>(
    private val flows: Array<out Flow<Any?>>,
    private val transform: suspend (Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Any?,
) : Flow<R> {
    override suspend fun collect(collector: FlowCollector<R>) {
        // combineInternal collects every flow and, once each has emitted, passes the latest values
        // to the transform; fewer than nine flows leaves the transform indexing past the array.
        collector.combineInternal(flows, Combine5ArrayFactory(flows), Combine5Transform<R>(transform)::invoke)
    }
}
