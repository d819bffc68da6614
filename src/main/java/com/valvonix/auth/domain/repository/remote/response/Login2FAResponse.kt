package com.valvonix.auth.domain.repository.remote.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The token answer of a 2FA login; same shape as LoginResponse.
 */
@Serializable
data class Login2FAResponse(
    @SerialName("access_token")
    val accessToken: String,
    @SerialName("refresh_token")
    val refreshToken: String?,
    @SerialName("two_factor")
    val twoFactor: String? = null,
    @SerialName("webview_tokens")
    val webViewTokens: WebViewTokenData? = null,
)
