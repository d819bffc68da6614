/*
 * Body for a token refresh call, sent with snake_case keys.
 */
package com.valvonix.server.request

import com.google.gson.annotations.SerializedName

/**
 * grantType is private, but Gson reads fields through reflection, so it is still sent; its default
 * means callers pass only the token.
 */
data class RefreshTokenReq(
    @SerializedName("refresh_token") val refreshToken: String,
    @SerializedName("grant_type") private val grantType: String = "refresh_token"
)
