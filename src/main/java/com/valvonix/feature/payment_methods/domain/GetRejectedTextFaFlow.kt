/*
 * A cold flow that emits, for each source payment method, its faCommentTranslation when the method
 * is rejected and the translation is non-blank, and null otherwise; it collects through
 * GetRejectedTextFaCollector.
 */
package com.valvonix.feature.payment_methods.domain

import com.valvonix.feature.payment_methods.domain.model.PaymentMethod
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class GetRejectedTextFaFlow(
    private val source: Flow<PaymentMethod>,
) : Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        source.collect(GetRejectedTextFaCollector(collector))
    }

}
