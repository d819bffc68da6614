/*
 * Uses the same rule as the English collector but reads faCommentTranslation, emitting it only for
 * REJECTED methods whose translation contains visible text.
 */
package com.valvonix.feature.payment_methods.domain

import com.valvonix.feature.payment_methods.domain.model.PaymentMethod
import kotlinx.coroutines.flow.FlowCollector

internal class GetRejectedTextFaCollector(
    private val collector: FlowCollector<String?>,
) : FlowCollector<PaymentMethod> {

    override suspend fun emit(value: PaymentMethod) {
        collector.emit(
            if (
                value.status == PaymentMethod.Status.REJECTED
                && value.faCommentTranslation?.isBlank() == false
            ) {
                value.faCommentTranslation
            } else {
                null
            }
        )
    }

}
