/*
 * Sealed error type for agreement risk verification: Unknown wraps a Throwable and prefixes its
 * message, while Other takes any message.
 */
package com.valvonix.domain.profile.entity

import com.valvonix.domain.base.domain.model.ErrorBase

sealed class VerifyAgreementRisksError(
    override val message: String
) : ErrorBase {

    class Unknown(
        val error: Throwable
    ) : VerifyAgreementRisksError("Unknown error: ${error.message}")

    class Other(
        message: String
    ) : VerifyAgreementRisksError(message)
}
