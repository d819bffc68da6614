/*
 * Agreement risk verification errors: Other takes a ready message, while Unknown wraps a Throwable
 * and prefixes that Throwable's message.
 */
package com.valvonix.feature.profile.domain.entity

import com.valvonix.domain.base.domain.model.ErrorBase

sealed class VerifyAgreementRisksError(override val message: String) : ErrorBase {

    class Other(message: String) : VerifyAgreementRisksError(message)

    class Unknown(val error: Throwable) :
        VerifyAgreementRisksError("Unknown error: ${error.message}")
}
