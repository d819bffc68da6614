/*
 * Login result where only accessToken is required; the other tokens may be null.
 */
package com.valvonix.auth.domain.entity

data class LoginData(
    val accessToken: String,
    val refreshToken: String?,
    val twoFactor: String?,
    val webViewTokens: Authorization?
)
