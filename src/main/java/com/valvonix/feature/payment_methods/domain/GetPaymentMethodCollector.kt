/*
 * Turns a stream of payment-method list results into a stream of the one domain method whose id
 * matches methodId. Each upstream value produces exactly one downstream emission.
 */
package com.valvonix.feature.payment_methods.domain

import com.valvonix.feature.common.ca.data.server.response.payment_methods.PaymentMethodsResponse
import com.valvonix.feature.payment_methods.domain.model.PaymentMethod
import com.valvonix.feature.payment_methods.domain.model.Result
import com.valvonix.feature.payment_methods.domain.model.map
import kotlinx.coroutines.flow.FlowCollector

internal class GetPaymentMethodCollector(
    private val collector: FlowCollector<PaymentMethod?>,
    private val methodId: String,
) : FlowCollector<Result<List<PaymentMethodsResponse.PaymentMethod>>> {

    override suspend fun emit(value: Result<List<PaymentMethodsResponse.PaymentMethod>>) {
        collector.emit(
            when (value) {
                is Result.None,
                is Result.Loading,
                is Result.Error -> null

                is Result.Success -> {
                    // This gives null when no item has the id. None, Loading and Error also give
                    // null, so downstream sees the same value for absence and for non-success.
                    value.data.find { it.data.id == methodId }?.map()
                }
            }

        )
    }

}
