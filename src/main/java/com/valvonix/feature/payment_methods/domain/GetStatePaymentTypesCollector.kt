/*
 * Converts each result holding response types into a result holding domain payment types. It keeps
 * the None, Loading, Error or Success state and emits once per upstream value.
 */
package com.valvonix.feature.payment_methods.domain

import com.valvonix.feature.common.ca.data.server.response.payment_methods.PaymentTypesResponse
import com.valvonix.feature.payment_methods.domain.model.PaymentType
import com.valvonix.feature.payment_methods.domain.model.Result
import com.valvonix.feature.payment_methods.domain.model.map
import kotlinx.coroutines.flow.FlowCollector

internal class GetStatePaymentTypesCollector(
    private val collector: FlowCollector<Result<List<PaymentType>>>,
) : FlowCollector<Result<List<PaymentTypesResponse.Type>>> {

    override suspend fun emit(value: Result<List<PaymentTypesResponse.Type>>) {
        collector.emit(
            when (value) {
                is Result.None -> Result.None
                is Result.Loading -> Result.Loading
                is Result.Error -> {
                    // The same error is wrapped in a new Error so that the result's element type
                    // can change.
                    Result.Error(value.error)
                }

                is Result.Success -> {
                    // Each element is mapped on its own, so an empty list stays an empty Success.
                    Result.Success(value.data.map { it.map() })
                }
            }

        )
    }

}
