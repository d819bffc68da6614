package com.valvonix.auth.domain.entity

/**
 * Which second factor a 2FA login code comes from: an SMS one-time password or the TOTP app.
 */
enum class VerifyCodeType {
    TWO_FA_OTP,
    TWO_FA_TOTP
}
