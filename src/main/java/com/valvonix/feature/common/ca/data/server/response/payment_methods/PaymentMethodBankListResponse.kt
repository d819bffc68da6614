/*
 * Wraps the Bank record holding a bank's country, currency, code and name.
 */
package com.valvonix.feature.common.ca.data.server.response.payment_methods

class PaymentMethodBankListResponse {
    data class Bank(
        val country: String,
        val currency: String,
        val code: String,
        val name: String
    )
}
