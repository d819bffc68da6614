/*
 * Describes a phone number by its length, country code and last digits.
 */
package com.valvonix.auth.domain.entity

data class PhoneInfo(
    val length: Int,
    val countryCode: String,
    val lastDigits: String
)
