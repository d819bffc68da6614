/*
 * Forwards only true values downstream; false is dropped, and a null or non-Boolean value throws
 * on the cast.
 */
package com.valvonix.quotes.presentation.main

import kotlinx.coroutines.flow.FlowCollector

class HintFirstFilterCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value as Boolean) collector.emit(value)
    }
}
