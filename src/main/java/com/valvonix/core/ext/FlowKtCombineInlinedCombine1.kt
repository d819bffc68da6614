// combineInternal is internal to kotlinx.coroutines
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.valvonix.core.ext

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal

/**
 * Combines the latest values of flows and passes the first five, in array order, to a
 * non-suspending transform, so flows[i] must produce values of the i-th type parameter.
 */
@Suppress("UNCHECKED_CAST")
class FlowKtCombineInlinedCombine1<T1, T2, T3, T4, T5, R>(
    val flows: Array<Flow<*>>,
    val transform: (T1, T2, T3, T4, T5) -> R,
) : Flow<R> {
    override suspend fun collect(collector: FlowCollector<R>) {
        collector.combineInternal(flows, { arrayOfNulls<Any?>(flows.size) }) {
            // Indexes 0 to 4 need at least five flows, or reading the array fails.
            emit(transform(it[0] as T1, it[1] as T2, it[2] as T3, it[3] as T4, it[4] as T5))
        }
    }
}
