/*
 * Adapts an eleven-argument transform to combineInternal's array callback by spreading slots 0 to
 * 10 into it, then emitting the result downstream.
 */
package com.valvonix.domain.util

import kotlinx.coroutines.flow.FlowCollector

internal class Combine7Transform<R>(
    private val transform: suspend (Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Any?,
) {
    @Suppress("UNCHECKED_CAST")
    suspend fun invoke(collector: FlowCollector<R>, os: Array<Any?>) {
        val result = transform(os[0], os[1], os[2], os[3], os[4], os[5], os[6], os[7], os[8], os[9], os[10])
        // The cast to R is unchecked, so a result of the wrong type fails only where the consumer
        // uses it.
        collector.emit(result as R)
    }
}
