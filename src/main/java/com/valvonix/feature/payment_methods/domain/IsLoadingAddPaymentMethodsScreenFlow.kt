/*
 * Turns a source flow into a Boolean loading flow, collecting the source anew through the loading
 * collector each time.
 */
package com.valvonix.feature.payment_methods.domain

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsLoadingAddPaymentMethodsScreenFlow<T>(private val source: Flow<T>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(IsLoadingAddPaymentMethodsScreenCollector(collector))
    }
}
