/*
 * Narrows each upstream result holding a payment-type list to the one PaymentType whose id
 * matches, forwarding exactly one value per upstream emission.
 */
package com.valvonix.feature.payment_methods.domain

import com.valvonix.feature.payment_methods.domain.model.PaymentType
import com.valvonix.feature.payment_methods.domain.model.Result
import kotlinx.coroutines.flow.FlowCollector

internal class PaymentTypesCollector(
    private val collector: FlowCollector<PaymentType?>,
    private val id: String
) : FlowCollector<Result<List<PaymentType>>> {
    /**
     * Error, Loading, None and a Success that lacks the id all emit null.
     */
    override suspend fun emit(value: Result<List<PaymentType>>) {
        collector.emit(
            when (value) {
                is Result.Error -> value.let { null }
                Result.Loading -> null
                Result.None -> null
                is Result.Success -> value.data.find { it.id == id }
            }
        )
    }
}
