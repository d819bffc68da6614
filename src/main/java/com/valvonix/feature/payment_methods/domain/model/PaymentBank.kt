/*
 * Models a bank payment method for Compose UI and converts it in both directions. A PaymentMethod
 * becomes a PaymentBank with null fields replaced by empty strings, and a PaymentBank becomes the
 * Bank part of a create request. The conversions are extension functions in Bank's companion
 * object, so callers import them from there.
 */
package com.valvonix.feature.payment_methods.domain.model

import androidx.compose.runtime.Immutable
import com.valvonix.feature.common.ca.data.server.request.payment_methods.PaymentCreateBankRequest

@Immutable
data class PaymentBank(
    val data: Data
) {

    data class Data(
        val type: String = "payment_method_bank",
        val id: String = "",
        val attributes: Bank
    ) {

        data class Bank(
            val subtype: String = "bank_transfer",
            val number: String = "",
            val name: String = "",
            val code: String = "",
            val city: String = "",
            val status: String = "",
            val iconUrl: String? = null
        ) {

            companion object {
                /**
                 * Only id and attributes are copied, so type always falls back to its default
                 * whatever the receiver held.
                 */
                fun Data.map(): PaymentBank = PaymentBank(
                    data = Data(
                        id = id,
                        attributes = attributes
                    )
                )

                /**
                 * status is not copied and stays empty, while iconUrl keeps a null as is.
                 */
                fun PaymentMethod.mapBank(): PaymentBank = Data(
                    id = id,
                    attributes = Data.Bank(
                        subtype = subtype ?: "",
                        number = number ?: "",
                        name = name ?: "",
                        code = code ?: "",
                        city = city ?: "",
                        iconUrl = iconUrl
                    )
                ).map()

                /**
                 * Arguments are positional, so their order (subtype, number, name, city, code) has
                 * to match the request constructor.
                 */
                fun PaymentBank.map(): PaymentCreateBankRequest.Data.Bank =
                    PaymentCreateBankRequest.Data.Bank(
                        data.attributes.subtype,
                        data.attributes.number,
                        data.attributes.name,
                        data.attributes.city,
                        data.attributes.code
                    )
            }
        }
    }
}
