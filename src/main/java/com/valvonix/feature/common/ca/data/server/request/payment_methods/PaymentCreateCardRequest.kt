/*
 * Builds the body for creating a card payment method: a Card holding the entered card details is
 * wrapped in Data, with type and subtype left at fixed default strings.
 */
package com.valvonix.feature.common.ca.data.server.request.payment_methods

import com.google.gson.annotations.SerializedName

data class PaymentCreateCardRequest(
    val data: Data
) {
    companion object {
        /**
         * Wraps the receiver Card as the attributes of a new request.
         */
        fun Data.Card.map(): PaymentCreateCardRequest = PaymentCreateCardRequest(
            Data(
                attributes = this
            )
        )
    }

    data class Data(
        val type: String = "payment_method_card",
        val attributes: Card
    ) {
        data class Card(
            val subtype: String = "payment_card",
            val number: String,
            @SerializedName("expiration_month") val expirationMonth: String,
            @SerializedName("expiration_year") val expirationYear: String,
            @SerializedName("cardholder_full_name") val cardholderFullName: String
        )
    }
}
