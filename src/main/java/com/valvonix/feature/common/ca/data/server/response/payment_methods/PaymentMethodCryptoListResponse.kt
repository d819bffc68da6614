/*
 * Wraps the Crypto record pairing an asset name with its logo string.
 */
package com.valvonix.feature.common.ca.data.server.response.payment_methods

class PaymentMethodCryptoListResponse {
    data class Crypto(
        val name: String,
        val logo: String
    )
}
