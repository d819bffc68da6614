/*
 * Maps each payment method to its rejection comment, or to null when the method is not REJECTED or
 * has no usable comment.
 */
package com.valvonix.feature.payment_methods.domain

import com.valvonix.feature.payment_methods.domain.model.PaymentMethod
import kotlinx.coroutines.flow.FlowCollector

internal class GetRejectedTextEnCollector(
    private val collector: FlowCollector<String?>,
) : FlowCollector<PaymentMethod> {

    override suspend fun emit(value: PaymentMethod) {
        collector.emit(
            if (
                value.status == PaymentMethod.Status.REJECTED
                && value.comment?.isBlank() == false
            ) {
                value.comment
            } else {
                null
            }
        )
    }

}
