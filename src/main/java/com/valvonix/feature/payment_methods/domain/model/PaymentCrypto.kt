/*
 * Converts payment-method data into an immutable crypto model, and that model into the crypto part
 * of a create request. mapCrypto fills a Crypto from a PaymentMethod's nullable fields and wraps
 * it through Data.map. PaymentCrypto.map then passes on only subtype, number and currency.
 */
package com.valvonix.feature.payment_methods.domain.model

import androidx.compose.runtime.Immutable
import com.valvonix.feature.common.ca.data.server.request.payment_methods.PaymentCreateCryptoRequest

@Immutable
data class PaymentCrypto(
    val data: Data
) {
    data class Data(
        val type: String = "payment_method_crypto",
        val id: String = "",
        val attributes: Crypto
    ) {
        data class Crypto(
            val subtype: String = "payment_crypto",
            val number: String = "",
            val currency: String = "",
            val iconUrl: String? = null
        ) {
            companion object {
                /**
                 * Keeps only id and attributes, so type always falls back to its default, whatever
                 * the receiver held.
                 */
                fun Data.map(): PaymentCrypto {
                    return PaymentCrypto(
                        Data(
                            id = id,
                            attributes = attributes
                        )
                    )
                }
                /**
                 * A null subtype, number or currency becomes an empty string, while iconUrl stays
                 * nullable.
                 */
                fun PaymentMethod.mapCrypto(): PaymentCrypto {
                    return Data(
                        id = id,
                        attributes = Crypto(
                            subtype = subtype ?: "",
                            number = number ?: "",
                            currency = currency ?: "",
                            iconUrl = iconUrl
                        )
                    ).map()
                }

                /**
                 * The arguments are positional, so their order must follow the request
                 * constructor. The id, type and iconUrl are not sent.
                 */
                fun PaymentCrypto.map(): PaymentCreateCryptoRequest.Data.Crypto {
                    return PaymentCreateCryptoRequest.Data.Crypto(
                        this.data.attributes.subtype,
                        this.data.attributes.number,
                        this.data.attributes.currency
                    )
                }
            }

        }

    }
}
