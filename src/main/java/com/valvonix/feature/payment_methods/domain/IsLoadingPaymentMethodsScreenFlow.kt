/*
 * Maps a source flow to a Boolean loading flow, re-collecting the source through the matching
 * loading collector on each collect.
 */
package com.valvonix.feature.payment_methods.domain

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsLoadingPaymentMethodsScreenFlow<T>(private val source: Flow<T>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(IsLoadingPaymentMethodsScreenCollector(collector))
    }
}
