/*
 * Error cases for requesting reset instructions; each one passes its text up as the message that
 * ErrorBase declares.
 */
package com.valvonix.auth.domain.entity

import com.valvonix.domain.base.domain.model.ErrorBase

sealed class ResetInstructionsError(override val message: String) : ErrorBase {
    class IncorrectEmail(message: String) : ResetInstructionsError(message)
    class Other(message: String) : ResetInstructionsError(message)
    /**
     * Keeps the cause in error, but always reports the fixed message.
     */
    class Unknown(val error: Throwable) : ResetInstructionsError("Unknown error")
}
