package com.valvonix.auth.domain.entity

import com.valvonix.domain.base.domain.model.ErrorBase

/**
 * Sealed class which represents different error cases that may occour during sign up quick demo.
 */
sealed class SignUpQuickDemoError(override val message: String) : ErrorBase {

    /**
     * Error for any other known failure.
     * [message] - non-nullable value containing descriptive error message
     */
    class Other(message: String) : SignUpQuickDemoError(message)

    // Takes the throwable's message, falling back to its localized message, then to its string form.
    class Unknown(val error: Throwable) : SignUpQuickDemoError(error.message ?: error.localizedMessage ?: error.toString())
}
