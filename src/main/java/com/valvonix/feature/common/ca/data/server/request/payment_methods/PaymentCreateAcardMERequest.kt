/*
 * Builds a request body for bank details that also include a card number and a national customer
 * code, nested as attributes inside a data object. Calling the companion's map extension on a
 * filled Data.AcardME wraps it into the request.
 */
package com.valvonix.feature.common.ca.data.server.request.payment_methods

import com.google.gson.annotations.SerializedName

data class PaymentCreateAcardMERequest(
    val data: Data
) {

    companion object {

        fun Data.AcardME.map(): PaymentCreateAcardMERequest {
            return PaymentCreateAcardMERequest(
                data = Data(attributes = this)
            )
        }
    }

    data class Data(
        val type: String = "payment_method_acard",
        val attributes: AcardME
    ) {

        data class AcardME(
            @SerializedName("card_number")
            val cardNumber: String,
            @SerializedName("bank_name")
            val bankName: String,
            @SerializedName("bank_account_number")
            val bankAccountNumber: String,
            @SerializedName("national_customer_code")
            val nationalCustomerCode: String,
            @SerializedName("account_details")
            val accountDetails: String
        )
    }
}
