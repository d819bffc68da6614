/*
 * Holds an access and refresh token pair decoded from JSON with snake_case keys.
 */
package com.valvonix.domain.auth.repository.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so decoding fails if either key is missing.
 */
@Serializable
data class WebViewTokenResponseNew(
    @SerialName("access_token") val accessToken: String,
    @SerialName("refresh_token") val refreshToken: String
)
