/*
 * Forwards a value downstream unless it equals the last forwarded one and no more than expiryMs
 * milliseconds have passed since then.
 */
package com.valvonix.domain.util

import kotlinx.coroutines.flow.FlowCollector

internal class DistinctUntilChangedCollector<T>(
    private val havePreviousValue: kotlin.jvm.internal.Ref.BooleanRef,
    private val previousValue: kotlin.jvm.internal.Ref.ObjectRef<T>,
    private val previousTime: kotlin.jvm.internal.Ref.LongRef,
    private val expiryMs: Long,
    private val collector: FlowCollector<in T>,
): FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (
            !havePreviousValue.element ||
            previousValue.element != value ||
            previousTime.element + expiryMs < System.currentTimeMillis()
        ) {
            collector.emit(value)
            havePreviousValue.element = true
            previousValue.element = value
            // The time is stamped after the downstream emit returns; with expiryMs 1000 and a
            // stamp at 0, a repeat at 1000 is dropped and a repeat at 1001 is forwarded.
            previousTime.element = System.currentTimeMillis()
        }
    }
}
