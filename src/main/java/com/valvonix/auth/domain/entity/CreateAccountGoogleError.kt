/*
 * Sealed failure cases for creating an account with Google, each exposing a message through
 * ErrorBase.
 */
package com.valvonix.auth.domain.entity

import com.valvonix.domain.base.domain.model.ErrorBase

sealed class CreateAccountGoogleError(override val message: String) : ErrorBase {

    class Other(message: String) : CreateAccountGoogleError(message)

    /**
     * Keeps the original throwable in error and reports a fixed message.
     */
    class Unknown(val error: Throwable) : CreateAccountGoogleError("Unknown error")
}
