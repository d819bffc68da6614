/*
 * Builds the body for creating a bank-transfer payment method: a Bank is first made from a bank
 * list entry, then wrapped in Data, with type and subtype left at fixed default strings.
 */
package com.valvonix.feature.common.ca.data.server.request.payment_methods

import com.valvonix.feature.common.ca.data.server.response.payment_methods.PaymentMethodBankListResponse

data class PaymentCreateBankRequest(
    val data: Data
) {
    data class Data(
        val type: String = "payment_method_bank",
        val attributes: Bank
    ) {
        data class Bank(
            val subtype: String = "bank_transfer",
            val number: String,
            val name: String,
            val city: String,
            val code: String
        ) {
            companion object {
                /**
                 * Name and code are copied from the listed bank, while number and city come from
                 * the arguments.
                 */
                fun PaymentMethodBankListResponse.Bank.map(
                    numberBank: String,
                    cityBank: String
                ): Bank = Bank(
                    number = numberBank,
                    name = name,
                    city = cityBank,
                    code = code
                )

                /**
                 * Wraps this Bank as the attributes; type keeps its default.
                 */
                fun Bank.map(): PaymentCreateBankRequest = PaymentCreateBankRequest(
                    data = Data(
                        attributes = this@map
                    )
                )
            }
        }
    }
}
