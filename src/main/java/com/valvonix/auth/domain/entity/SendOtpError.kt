package com.valvonix.auth.domain.entity

import com.valvonix.domain.base.domain.model.ErrorBase

/**
 * Sealed class which represents different error cases that may occour during sending OTP.
 */
sealed class SendOtpError(override val message: String) : ErrorBase {
    /**
     * Error corresponding to too many requests error.
     * [message] - non-nullable value containing descriptive error message
     */
    class TooManyRequest(message: String) : SendOtpError(message)

    /**
     * Error for any other known failure.
     * [message] - non-nullable value containing descriptive error message
     */
    class Other(message: String) : SendOtpError(message)

    /**
     * Default unknown error.
     * [error] - non-nullable throwable that caused the failure
     */
    class Unknown(val error: Throwable) : SendOtpError("Unknown error")
}
