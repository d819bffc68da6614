/*
 * Holds a one-time-password send reply, decoded with kotlinx.serialization, reading its phone
 * details from the JSON key "phone_info".
 */
package com.valvonix.auth.domain.repository.remote.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SendOtpResponse(
    @SerialName("phone_info")
    val phoneInfoAttribute: PhoneInfoAttribute
)
