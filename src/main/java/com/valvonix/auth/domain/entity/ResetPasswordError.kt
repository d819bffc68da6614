/*
 * Error cases for resetting a password; every subclass passes its text up as the message, so
 * callers can read it without matching the case.
 */
package com.valvonix.auth.domain.entity

import com.valvonix.domain.base.domain.model.ErrorBase

sealed class ResetPasswordError(override val message: String) : ErrorBase {
    class IncorrectPasswordOrConfirmPassword(message: String): ResetPasswordError(message)
    class PasswordContainsWhitespaces(message: String): ResetPasswordError(message)
    class WeakPassword(message: String): ResetPasswordError(message)
    class SamePassword(message: String): ResetPasswordError(message)
    class InvalidToken(message: String): ResetPasswordError(message)
    class Other(message: String): ResetPasswordError(message)
    /**
     * Stores the throwable in error, while message stays the fixed text whatever the throwable
     * says.
     */
    class Unknown(val error: Throwable): ResetPasswordError("Unknown error")
}
