/*
 * Builds a crypto payment-method request body by nesting the given attributes under a data object
 * with a fixed type tag.
 */
package com.valvonix.feature.common.ca.data.server.request.payment_methods

data class PaymentCreateCryptoRequest(
    val data: Data
) {

    data class Data(
        val type: String = "payment_method_crypto",
        val attributes: Crypto
    ) {

        data class Crypto(
            val subtype: String = "payment_crypto",
            val number: String,
            val currency: String
        )
    }

    companion object {
        /**
         * Callers supply only number and currency; type and subtype keep their defaults.
         */
        fun Data.Crypto.map() = PaymentCreateCryptoRequest(
            Data(attributes = this)
        )
    }
}
