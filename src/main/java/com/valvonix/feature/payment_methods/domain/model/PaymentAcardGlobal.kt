/*
 * An immutable Compose model for a bank-account payment method, with extension mappers that build
 * it from a generic PaymentMethod or from id data and convert it to a create-request payload. The
 * mappers live in a nested companion object, so callers must import them before using them as
 * extensions.
 */
package com.valvonix.feature.payment_methods.domain.model

import androidx.compose.runtime.Immutable
import com.valvonix.feature.common.ca.data.server.request.payment_methods.PaymentCreateAcardGlobalRequest

@Immutable
data class PaymentAcardGlobal(val data: Data) {
    data class Data(
        val type: String = "payment_method_acard",
        val id: String = "",
        val attributes: AcardGlobal
    ) {
        data class AcardGlobal(
            val subtype: String = "payment_acard_global",
            val bankAccountNumber: String = "",
            val fullName: String = "",
            val bankName: String = "",
            val accountDetails: String = ""
        ) {
            companion object {
                fun Data.map(): PaymentAcardGlobal {
                    // Rebuilds with the default type, so any other type value in the receiver is
                    // dropped.
                    return PaymentAcardGlobal(Data(id = this.id, attributes = this.attributes))
                }

                fun PaymentMethod.mapAcardGlobal(): PaymentAcardGlobal {
                    // Only the id carries over, and the attributes take their defaults, which
                    // leaves the account fields empty.
                    return Data(id = this.id, attributes = AcardGlobal()).map()
                }

                fun PaymentAcardGlobal.map(): PaymentCreateAcardGlobalRequest.Data.Acard {
                    return PaymentCreateAcardGlobalRequest.Data.Acard(
                        fullName = this.data.attributes.fullName,
                        bankAccountNumber = this.data.attributes.bankAccountNumber,
                        bankName = this.data.attributes.bankName,
                        accountDetails = this.data.attributes.accountDetails
                    )
                }
            }
        }
    }
}
