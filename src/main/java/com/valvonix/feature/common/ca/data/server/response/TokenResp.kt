/*
 * Gson maps snake_case token keys to camelCase fields; expires_in becomes expiresInSeconds, and
 * only twoFactor may be null.
 */
package com.valvonix.feature.common.ca.data.server.response

import com.google.gson.annotations.SerializedName

data class TokenResp(
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("refresh_token")
    val refreshToken: String,
    @SerializedName("expires_in")
    val expiresInSeconds: Int,
    @SerializedName("two_factor")
    val twoFactor: String?
)
