/*
 * Wraps the Eps record, whose logo may be null and whose walletIdField reads the JSON key
 * wallet_id_field.
 */
package com.valvonix.feature.common.ca.data.server.response.payment_methods

import com.google.gson.annotations.SerializedName

class PaymentMethodEpsListResponse {
    data class Eps(
        val name: String,
        val logo: String?,
        @SerializedName("wallet_id_field")
        val walletIdField: String
    )
}
