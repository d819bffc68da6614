/*
 * Module-internal counterpart with the same JSON shape as WebViewTokenData; decoding fails if
 * either snake_case key is missing.
 */
package com.valvonix.auth.domain.repository.remote.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class WebViewTokenResponse(
    @SerialName("access_token") val accessToken: String,
    @SerialName("refresh_token") val refreshToken: String,
)
