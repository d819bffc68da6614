/*
 * A cold flow that exposes the response-type result stream as domain payment types, collecting the
 * source through GetStatePaymentTypesCollector on every collection.
 */
package com.valvonix.feature.payment_methods.domain

import com.valvonix.feature.payment_methods.domain.model.PaymentType
import com.valvonix.feature.payment_methods.domain.model.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.valvonix.feature.common.ca.data.server.response.payment_methods.PaymentTypesResponse

internal class GetStatePaymentTypesFlow(
    private val source: Flow<Result<List<PaymentTypesResponse.Type>>>,
) : Flow<Result<List<PaymentType>>> {

    override suspend fun collect(collector: FlowCollector<Result<List<PaymentType>>>) {
        // Each collection collects the source again, and the order of states passes through
        // unchanged.
        source.collect(GetStatePaymentTypesCollector(collector))
    }

}
