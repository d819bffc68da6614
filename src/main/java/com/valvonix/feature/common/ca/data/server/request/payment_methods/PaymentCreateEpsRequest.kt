/*
 * Builds an EPS payment-method request body by nesting the given attributes under a data object
 * with a fixed type tag.
 */
package com.valvonix.feature.common.ca.data.server.request.payment_methods

import com.google.gson.annotations.SerializedName

data class PaymentCreateEpsRequest(
    val data: Data
) {

    data class Data(
        val type: String = "payment_method_eps",
        val attributes: Eps
    ) {

        data class Eps(
            @SerializedName("payment_provider") val paymentProvider: String,
            val number: String
        )
    }

    companion object {
        fun Data.Eps.map() = PaymentCreateEpsRequest(
            Data(attributes = this)
        )
    }
}
