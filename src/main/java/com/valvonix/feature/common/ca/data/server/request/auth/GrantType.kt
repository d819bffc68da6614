/*
 * Maps each grant type to the text label written into requests.
 */
package com.valvonix.feature.common.ca.data.server.request.auth

enum class GrantType(val label: String) {
    TWO_FA_OTP("2fa_otp"),
    TWO_FA_TOTP("2fa_totp")
}
