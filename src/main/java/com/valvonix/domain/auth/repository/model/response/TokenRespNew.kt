/*
 * Models a token response that kotlinx.serialization decodes, mapping snake_case JSON keys to
 * camelCase properties; only accessToken cannot be null.
 */
package com.valvonix.domain.auth.repository.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TokenRespNew(
    @SerialName("access_token")
    val accessToken: String,
    @SerialName("refresh_token")
    val refreshToken: String?,
    @SerialName("two_factor")
    val twoFactor: String?,
    @SerialName("webview_tokens")
    val webViewTokens: WebViewTokenResponseNew?
)
