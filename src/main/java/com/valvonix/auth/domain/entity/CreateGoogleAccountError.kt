/*
 * Sealed Google account creation failures: a case with a caller-supplied message, or a wrapped
 * unexpected throwable.
 */
package com.valvonix.auth.domain.entity

import com.valvonix.domain.base.domain.model.ErrorBase

sealed class CreateGoogleAccountError(override val message: String) : ErrorBase {

    class Other(message: String) : CreateGoogleAccountError(message)

    /**
     * The cause stays available in error; the message is always the same text.
     */
    class Unknown(val error: Throwable) : CreateGoogleAccountError("Unknown error")
}
