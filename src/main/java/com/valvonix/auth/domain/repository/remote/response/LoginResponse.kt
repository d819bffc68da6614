/*
 * Holds the login reply decoded by kotlinx.serialization, with snake_case JSON keys mapped onto
 * camelCase properties.
 */
package com.valvonix.auth.domain.repository.remote.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only accessToken must be non-null; the refresh token, two-factor value and web view tokens may
 * arrive as null.
 */
@Serializable
data class LoginResponse(
    @SerialName("access_token")
    val accessToken: String,
    @SerialName("refresh_token")
    val refreshToken: String?,
    @SerialName("two_factor")
    val twoFactor: String?,
    @SerialName("webview_tokens")
    val webViewTokens: WebViewTokenData?,
)
