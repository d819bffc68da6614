/*
 * Sealed ErrorBase hierarchy of password-change failure kinds, so a when over it can match each
 * case exhaustively.
 */
package com.valvonix.auth.domain.entity

import com.valvonix.domain.base.domain.model.ErrorBase

sealed class ChangePasswordError(override val message: String) : ErrorBase {
    class IncorrectCurrentPassword(message: String) : ChangePasswordError(message)
    class IncorrectPasswordOrConfirmPassword(message: String) : ChangePasswordError(message)
    class Other(message: String) : ChangePasswordError(message)
    class PasswordContainsWhitespaces(message: String) : ChangePasswordError(message)
    class SamePassword(message: String) : ChangePasswordError(message)
    /**
     * The only case with a fixed message; the underlying throwable is kept in error instead.
     */
    class Unknown(val error: Throwable) : ChangePasswordError(message = "Unknown error")
    class WeakPassword(message: String) : ChangePasswordError(message)
}
