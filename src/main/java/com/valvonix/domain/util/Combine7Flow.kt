// combineInternal is internal to kotlinx.coroutines
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.valvonix.domain.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal

/**
 * Combine7ArrayFactory supplies the slot array for each combination, and Combine7Transform hands
 * eleven of those slots to the transform.
 */
internal class Combine7Flow<R>(
    private val flows: Array<out Flow<Any?>>,
    private val transform: suspend (Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Any?,
) : Flow<R> {
    override suspend fun collect(collector: FlowCollector<R>) {
        // combineInternal collects every flow and, once each has emitted, passes the latest values
        // to the transform; fewer than eleven flows leaves the transform indexing past the array.
        collector.combineInternal(flows, Combine7ArrayFactory(flows), Combine7Transform<R>(transform)::invoke)
    }
}
