/*
 * Maps payment-method data into an immutable EPS model, and that model into the EPS part of a
 * create request. mapEps builds Eps attributes from a PaymentMethod and wraps them through
 * Data.map, which rebuilds Data from id and attributes, so type takes its default. PaymentEps.map
 * passes on only subtype and number.
 */
package com.valvonix.feature.payment_methods.domain.model

import androidx.compose.runtime.Immutable
import com.valvonix.feature.common.ca.data.server.request.payment_methods.PaymentCreateEpsRequest

@Immutable
data class PaymentEps(
    val data: Data
) {
    data class Data(
        val type: String = "payment_method_eps",
        val id: String = "",
        val attributes: Eps
    ) {
        data class Eps(
            val subtype: String = "",
            val number: String = "",
            val iconUrl: String? = null
        ) {
            companion object {
                fun Data.map(): PaymentEps {
                    return PaymentEps(
                        Data(
                            id = id,
                            attributes = attributes
                        )
                    )
                }
                fun PaymentMethod.mapEps(): PaymentEps {
                    // Subtype is taken from paymentProvider, not from a subtype field. A null
                    // provider or number becomes an empty string.
                    return Data(
                        id = id,
                        attributes = Eps(
                            subtype = paymentProvider ?: "",
                            number = number ?: "",
                            iconUrl = iconUrl
                        )
                    ).map()
                }

                fun PaymentEps.map(): PaymentCreateEpsRequest.Data.Eps {
                    return PaymentCreateEpsRequest.Data.Eps(
                        this.data.attributes.subtype,
                        this.data.attributes.number
                    )
                }
            }

        }

    }
}
