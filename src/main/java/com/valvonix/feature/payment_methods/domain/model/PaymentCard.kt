/*
 * Models a card payment method for Compose UI and converts it both ways. The expiry month and year
 * of a PaymentMethod are joined into one MMYY string, and building the create request splits that
 * string back apart. Both conversions are extension functions in the companion object.
 */
package com.valvonix.feature.payment_methods.domain.model

import androidx.compose.runtime.Immutable
import com.valvonix.feature.common.ca.data.server.request.payment_methods.PaymentCreateCardRequest

@Immutable
data class PaymentCard(
    val data: Data
) {

    data class Data(
        val type: String = "payment_method_card",
        val id: String = "",
        val attributes: Card
    ) {

        data class Card(
            val subtype: String = "payment_card",
            val number: String = "",
            val expirationDate: String = "",
            val cardholderFullName: String = "",
            val iconUrl: String? = null
        )
    }

    companion object {
        /**
         * Only id and attributes are copied, so type is reset to its default.
         */
        fun Data.map(): PaymentCard = PaymentCard(
            data = Data(
                id = id,
                attributes = attributes
            )
        )

        /**
         * subtype is never read from the source, so it stays payment_card. For example, month "3"
         * with year "27" gives "0327", and month "12" with year "25" gives "1225".
         */
        fun PaymentMethod.mapCard(): PaymentCard = Data(
            id = id,
            attributes = Data.Card(
                number = number ?: "",
                // A single-digit month is zero-padded so the date reads as MMYY
                expirationDate = expirationMonth
                    ?.let { month ->
                        month.takeIf { it.length > 1 }
                            ?: "${"0".takeIf { month.isNotEmpty() && month.length == 1 }.orEmpty()}$month"
                    }.orEmpty()
                    .plus(expirationYear),
                cardholderFullName = cardholderFullName ?: "",
                iconUrl = iconUrl
            )
        ).map()

        /**
         * expirationDate needs at least four characters: "0327" splits into month "03" and year
         * "27", and a shorter value makes substring throw.
         */
        fun PaymentCard.map(): PaymentCreateCardRequest.Data.Card =
            PaymentCreateCardRequest.Data.Card(
                data.attributes.subtype,
                data.attributes.number,
                data.attributes.expirationDate.substring(0, 2),
                data.attributes.expirationDate.substring(2, 4),
                data.attributes.cardholderFullName
            )
    }
}
