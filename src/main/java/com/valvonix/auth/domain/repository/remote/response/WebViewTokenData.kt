/*
 * Public access and refresh token pair decoded from snake_case JSON keys; both keys are required,
 * since neither property has a default.
 */
package com.valvonix.auth.domain.repository.remote.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WebViewTokenData(
    @SerialName("access_token") val accessToken: String,
    @SerialName("refresh_token") val refreshToken: String,
)
