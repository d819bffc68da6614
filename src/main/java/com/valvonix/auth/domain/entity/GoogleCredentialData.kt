/*
 * Pairs a Google ID token string with a nonce string.
 */
package com.valvonix.auth.domain.entity

data class GoogleCredentialData(
    val idToken: String,
    val nonce: String,
)
