/*
 * Request body for verifying a payment method: a data envelope carrying a type, an id and an empty
 * attributes value.
 */
package com.valvonix.feature.common.ca.data.server.request.payment_methods

data class PaymentRequestVerificationRequest(
    val data: Data,
) {

    data class Data(
        val type: String,
        val id: String,
        val attributes: Unit = Unit,
    )

    companion object {

        /**
         * Prefixes pmType, so "card" becomes "payment_method_card".
         */
        fun instance(
            pmType: String,
            pmGuid: String,
        ) = PaymentRequestVerificationRequest(
            Data(
                type = "payment_method_$pmType",
                id = pmGuid,
            )
        )
    }
}
