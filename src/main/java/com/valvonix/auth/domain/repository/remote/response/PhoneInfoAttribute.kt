/*
 * Describes a phone number in parts decoded from JSON: its length, country code and last digits,
 * with no full number field.
 */
package com.valvonix.auth.domain.repository.remote.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PhoneInfoAttribute(
    val length: Int,
    @SerialName("country_code") val countryCode: String,
    @SerialName("last_digits") val lastDigits: String,
)
