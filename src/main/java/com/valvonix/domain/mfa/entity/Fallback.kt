/*
 * Pairs an MfaFallbackType with a URL string, and both fields are required.
 */
package com.valvonix.domain.mfa.entity

data class Fallback(
    val type: MfaFallbackType,
    val url: String,
)
