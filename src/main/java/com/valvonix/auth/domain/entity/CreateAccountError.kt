/*
 * Sealed ErrorBase hierarchy; an exhaustive when over it covers five cases.
 */
package com.valvonix.auth.domain.entity

import com.valvonix.domain.base.domain.model.ErrorBase

sealed class CreateAccountError(override val message: String) : ErrorBase {
    class EmailDomainIsQuoted(message: String) : CreateAccountError(message)
    class EmailOccupied(message: String) : CreateAccountError(message)
    class Other(message: String) : CreateAccountError(message)
    class PhoneOccupied(message: String) : CreateAccountError(message)
    /**
     * Wraps a throwable under a fixed message rather than the throwable's own message.
     */
    class Unknown(val error: Throwable) : CreateAccountError(message = "Unknown error")
}
