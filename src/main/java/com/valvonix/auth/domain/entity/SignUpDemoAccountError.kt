package com.valvonix.auth.domain.entity

import com.valvonix.domain.base.domain.model.ErrorBase

/**
 * Sealed class which represents different error cases that may occour during signing up demo account.
 */
sealed class SignUpDemoAccountError(override val message: String) : ErrorBase {

    /**
     * Error for any other known failure.
     * [message] - non-nullable value containing descriptive error message
     */
    class Other(message: String) : SignUpDemoAccountError(message)

    // Takes the throwable's message, falling back to its localized message, then to its string form.
    class Unknown(val error: Throwable) : SignUpDemoAccountError(error.message ?: error.localizedMessage ?: error.toString())
}
