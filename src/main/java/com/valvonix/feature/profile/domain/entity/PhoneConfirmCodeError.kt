/*
 * Models failed phone code confirmation as a closed set of ErrorBase types, each with a message
 * and a code, so a when over them can cover every case.
 */
package com.valvonix.feature.profile.domain.entity

import com.valvonix.domain.base.domain.model.ErrorBase

sealed class PhoneConfirmCodeError(
    override val message: String,
    val code: String
) : ErrorBase {

    class CodeExpired(message: String, code: String) : PhoneConfirmCodeError(message, code)
    class CodeMismatch(message: String, code: String) : PhoneConfirmCodeError(message, code)
    class Other(message: String, code: String) : PhoneConfirmCodeError(message, code)

    /**
     * Builds both fields from the throwable: IllegalStateException("boom") gives message "Unknown
     * error: boom" and code "IllegalStateException"; a null message prints as "null".
     */
    class Unknown(val error: Throwable) : PhoneConfirmCodeError(
        message = "Unknown error: ${error.message}",
        code = error.javaClass.simpleName
    )
}
