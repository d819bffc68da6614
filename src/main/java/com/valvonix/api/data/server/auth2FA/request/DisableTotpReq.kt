/*
 * JSON body for disabling TOTP, holding only the account password.
 */
package com.valvonix.api.data.server.auth2FA.request

data class DisableTotpReq(
    val password: String
)
