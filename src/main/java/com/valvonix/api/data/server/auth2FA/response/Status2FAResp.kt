/*
 * Gson model of the status reply, mapping each 2FA method (TOTP, OTP) to its status.
 */
package com.valvonix.api.data.server.auth2FA.response

data class Status2FAResp(
    val data: Status2FAData
) {
    data class Status2FAData(
        val type: String,
        val attributes: Map<Status2FAAttributeName, Status2FA>
    ) {
        data class Status2FA(
            val status: Status2FAValue
        )
    }
}
