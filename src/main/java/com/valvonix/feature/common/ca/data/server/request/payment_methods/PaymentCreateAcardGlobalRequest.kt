/*
 * Builds a request body that nests a person's bank account details as attributes inside a data
 * object carrying a type string. Calling the companion's map extension on a filled Data.Acard
 * wraps it into the request.
 */
package com.valvonix.feature.common.ca.data.server.request.payment_methods

import com.google.gson.annotations.SerializedName

data class PaymentCreateAcardGlobalRequest(
    val data: Data
) {

    companion object {

        fun Data.Acard.map(): PaymentCreateAcardGlobalRequest {
            return PaymentCreateAcardGlobalRequest(
                data = Data(attributes = this)
            )
        }
    }

    /**
     * Type has a default, so callers supply only the attributes.
     */
    data class Data(
        val type: String = "payment_method_acard",
        val attributes: Acard
    ) {

        data class Acard(
            @SerializedName("full_name")
            val fullName: String,
            @SerializedName("bank_account_number")
            val bankAccountNumber: String,
            @SerializedName("bank_name")
            val bankName: String,
            @SerializedName("account_details")
            val accountDetails: String
        )
    }
}
