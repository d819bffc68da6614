/*
 * Holds the generated TOTP secret fields; any of them may be null.
 */
package com.valvonix.domain.auth.model

data class GenerateSecretData(
    val secret: String?,
    val signature: String?,
    val uri: String?,
    val qr: String?,
    val generatedAt: String?
)
