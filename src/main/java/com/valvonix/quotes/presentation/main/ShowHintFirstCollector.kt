/*
 * Tells the wrapped collector only whether each emitted value is non-null.
 */
package com.valvonix.quotes.presentation.main

import kotlinx.coroutines.flow.FlowCollector

internal class ShowHintFirstCollector<T>(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        collector.emit(value != null)
    }
}
