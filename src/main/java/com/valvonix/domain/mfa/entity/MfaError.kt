/*
 * Sealed MFA errors implementing ErrorBase, so a when over the three subclasses needs no else
 * branch.
 */
package com.valvonix.domain.mfa.entity

import com.valvonix.domain.base.domain.model.ErrorBase

sealed class MfaError(
    override val message: String,
) : ErrorBase {

    data class InitWorkflowError(override val message: String) : MfaError(message)

    data class General(override val message: String, val mfaData: MfaData? = null) :
        MfaError(message)

    /**
     * When the throwable has no message, the text ends in "null".
     */
    data class Unknown(val error: Throwable) : MfaError("Unknown error: ${error.message}")
}
