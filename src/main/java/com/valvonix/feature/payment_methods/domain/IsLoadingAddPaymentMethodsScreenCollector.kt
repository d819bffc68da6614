/*
 * Adapts a collector so each upstream value is forwarded as true when it equals Result.Loading,
 * and as false otherwise.
 */
package com.valvonix.feature.payment_methods.domain

import com.valvonix.feature.payment_methods.domain.model.Result
import kotlinx.coroutines.flow.FlowCollector

class IsLoadingAddPaymentMethodsScreenCollector<T>(private val collector: FlowCollector<Boolean>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit(value == Result.Loading)
    }
}
