/*
 * Sealed ErrorBase hierarchy with two cases.
 */
package com.valvonix.auth.domain.entity

import com.valvonix.domain.base.domain.model.ErrorBase

sealed class AuthAccountsError(
    override val message: String,
) : ErrorBase {
    class Other(message: String) : AuthAccountsError(message)
    /**
     * The message is fixed, and the cause is kept only in error.
     */
    class Unknown(val error: Throwable) : AuthAccountsError(message = "Unknown error")
}
