/*
 * Forwards each upstream value as true if it equals Result.Loading; any other value, null
 * included, sends false.
 */
package com.valvonix.feature.payment_methods.domain

import com.valvonix.feature.payment_methods.domain.model.Result
import kotlinx.coroutines.flow.FlowCollector

class IsLoadingAddPropsCollector<T>(private val collector: FlowCollector<Boolean>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit(value == Result.Loading)
    }
}
