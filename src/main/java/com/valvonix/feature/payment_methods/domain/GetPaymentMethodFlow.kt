/*
 * A cold flow that, each time it is collected, runs the source through GetPaymentMethodCollector
 * and emits the matching method or null for every upstream result.
 */
package com.valvonix.feature.payment_methods.domain

import com.valvonix.feature.common.ca.data.server.response.payment_methods.PaymentMethodsResponse
import com.valvonix.feature.payment_methods.domain.model.PaymentMethod
import com.valvonix.feature.payment_methods.domain.model.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class GetPaymentMethodFlow(
    private val source: Flow<Result<List<PaymentMethodsResponse.PaymentMethod>>>,
    private val methodId: String,
) : Flow<PaymentMethod?> {

    override suspend fun collect(collector: FlowCollector<PaymentMethod?>) {
        // Nothing happens until collect is called, and each collector starts its own collection of
        // the source.
        source.collect(GetPaymentMethodCollector(collector, methodId))
    }

}
