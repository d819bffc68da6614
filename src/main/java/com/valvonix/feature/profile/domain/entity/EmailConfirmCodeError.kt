/*
 * Failures of confirming an e-mail code; each carries the message that ErrorBase exposes.
 */
package com.valvonix.feature.profile.domain.entity

import com.valvonix.domain.base.domain.model.ErrorBase

sealed class EmailConfirmCodeError(override val message: String) : ErrorBase {
    class InvalidCode(message: String) : EmailConfirmCodeError(message)
    class OrderNotExist(message: String) : EmailConfirmCodeError(message)
    class Other(message: String) : EmailConfirmCodeError(message)
    /**
     * The message embeds error.message, which may be null and then reads "Unknown error: null".
     */
    class Unknown(val error: Throwable) : EmailConfirmCodeError("Unknown error: ${error.message}")
}
