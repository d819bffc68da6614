/*
 * Sealed two-factor login failures, each with a message exposed through ErrorBase; matching on the
 * subtype separates wrong codes, forbidden TOTP or OTP and unauthorized results from other
 * failures.
 */
package com.valvonix.auth.domain.entity

import com.valvonix.domain.base.domain.model.ErrorBase

sealed class Login2FAError(override val message: String) : ErrorBase {

    class Other(message: String) : Login2FAError(message)

    class Unauthorized(message: String) : Login2FAError(message)

    class TotpIsForbidden(message: String) : Login2FAError(message)

    class OtpIsForbidden(message: String) : Login2FAError(message)

    class WrongCode(message: String) : Login2FAError(message)

    /**
     * Wraps an unexpected throwable in error; its message is fixed.
     */
    class Unknown(val error: Throwable) : Login2FAError("Unknown error")
}
