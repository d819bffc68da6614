/*
 * Phone creation failures; every case supplies the message ErrorBase requires.
 */
package com.valvonix.feature.profile.domain.entity

import com.valvonix.domain.base.domain.model.ErrorBase

sealed class PhoneCreateError(
    override val message: String,
) : ErrorBase {
    class Other(message: String) : PhoneCreateError(message)

    /**
     * Wraps any Throwable; a null cause message appears as "null" in the text.
     */
    class Unknown(val error: Throwable) : PhoneCreateError("Unknown error: ${error.message}")
}
