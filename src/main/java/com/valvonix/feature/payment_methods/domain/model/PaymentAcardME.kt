/*
 * Models an acard ME payment method as a nested data/attributes wrapper and converts it both ways:
 * from a generic PaymentMethod into this model, and from this model into a create-request payload.
 * The converters are extension functions inside the innermost companion object, so callers must
 * bring them into scope before use.
 */
package com.valvonix.feature.payment_methods.domain.model

import androidx.compose.runtime.Immutable
import com.valvonix.feature.common.ca.data.server.request.payment_methods.PaymentCreateAcardMERequest

@Immutable
data class PaymentAcardME(
    val data: Data,
) {

    data class Data(
        val type: String = "payment_method_acard",
        val id: String = "",
        val attributes: AcardME,
    ) {

        data class AcardME(
            val subtype: String = "payment_acard_me",
            val bankAccountNumber: String = "",
            val fullName: String = "",
            val cardNumber: String = "",
            val bankName: String = "",
            val nationalCustomerCode: String = "",
            val accountDetails: String = "",
        ) {

            companion object {

                /**
                 * Rebuilds the wrapper from id and attributes only; type is not copied, so the
                 * result always carries the default type.
                 */
                fun Data.map(): PaymentAcardME {
                    return PaymentAcardME(
                        Data(
                            id = this.id,
                            attributes = this.attributes
                        )
                    )
                }

                /**
                 * Keeps only the PaymentMethod id; every attribute starts as an empty string, so
                 * the details must be filled in later.
                 */
                fun PaymentMethod.mapAcardME(): PaymentAcardME {
                    return Data(
                        id = this.id,
                        attributes = AcardME()
                    ).map()
                }

                /**
                 * Copies five attribute fields into the request; subtype and fullName are not
                 * passed.
                 */
                fun PaymentAcardME.map(): PaymentCreateAcardMERequest.Data.AcardME {

                    val cardNumber = this.data.attributes.cardNumber
                    val bankAccountNumber = this.data.attributes.bankAccountNumber
                    val nationalCustomerCode =
                        this.data.attributes.nationalCustomerCode
                    val bankName = this.data.attributes.bankName
                    val accountDetails = this.data.attributes.accountDetails

                    return PaymentCreateAcardMERequest.Data.AcardME(
                        cardNumber = cardNumber,
                        bankName = bankName,
                        bankAccountNumber = bankAccountNumber,
                        nationalCustomerCode = nationalCustomerCode,
                        accountDetails = accountDetails
                    )
                }
            }
        }
    }
}
