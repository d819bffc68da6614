package com.valvonix.core.ext

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlin.jvm.internal.Ref

// Passes a value on when it differs from the last one or the last one is older than debounceMillis.
internal class DistinctUntilChangedCollector<T> constructor(
    private val hasValue: Ref.BooleanRef,
    private val lastValue: Ref.ObjectRef<T?>,
    private val lastTime: Ref.LongRef,
    private val debounceMillis: Long,
    private val downstream: FlowCollector<T>
) : FlowCollector<T>{
    override suspend fun emit(value: T) {
        // A repeated value still passes once debounceMillis has elapsed. With 500 ms, the same
        // value arriving 600 ms after the last emit goes through.
        if (!hasValue.element || lastValue.element != value || (lastTime.element + debounceMillis) < System.currentTimeMillis()) {
            downstream.emit(value)
            // State is updated only after downstream returns, so a throwing emit leaves the value
            // unrecorded.
            hasValue.element = true
            lastValue.element = value
            lastTime.element = System.currentTimeMillis()
        }
    }

}

// Passes a value on when it differs from the last one passed or that one is older than debounceMillis
fun <T> Flow<T>.distinctUntilChanged(debounceMillis: Long): Flow<T> = flow {
    collect(DistinctUntilChangedCollector(Ref.BooleanRef(), Ref.ObjectRef(), Ref.LongRef(), debounceMillis, this))
}
