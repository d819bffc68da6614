// combineInternal is internal to kotlinx.coroutines
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.valvonix.core.ext

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal

/**
 * Six-flow suspending variant in which flows[0] through flows[5] feed T1 through T6 by position.
 */
@Suppress("UNCHECKED_CAST")
class FlowKtCombineInlinedCombine3<T1, T2, T3, T4, T5, T6, R>(
    val flows: Array<Flow<*>>,
    val transform: suspend (T1, T2, T3, T4, T5, T6) -> R,
) : Flow<R> {
    override suspend fun collect(collector: FlowCollector<R>) {
        // combineInternal collects every flow and runs this block with the newest value of each
        // once all have emitted, and the factory gives an array sized to flows.size.
        collector.combineInternal(flows, { arrayOfNulls<Any?>(flows.size) }) {
            emit(transform(it[0] as T1, it[1] as T2, it[2] as T3, it[3] as T4, it[4] as T5, it[5] as T6))
        }
    }
}
