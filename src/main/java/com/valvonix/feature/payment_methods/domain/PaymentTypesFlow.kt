/*
 * Cold flow view of one PaymentType by id: each collect subscribes to the source flow again
 * through a new PaymentTypesCollector, which maps every result to that type or to null.
 */
package com.valvonix.feature.payment_methods.domain

import com.valvonix.feature.payment_methods.domain.model.PaymentType
import com.valvonix.feature.payment_methods.domain.model.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PaymentTypesFlow(
    private val flow: Flow<Result<List<PaymentType>>>,
    private val id: String
) : Flow<PaymentType?> {
    override suspend fun collect(collector: FlowCollector<PaymentType?>) {
        flow.collect(PaymentTypesCollector(collector, id))
    }
}
