/*
 * Refresh-token grant body in which grantType is private with a fixed default, so callers supply
 * only the token.
 */
package com.valvonix.feature.common.ca.data.server.request

import com.google.gson.annotations.SerializedName

data class RefreshTokenReq(
    @SerializedName("refresh_token")
    val refreshToken: String,
    @SerializedName("grant_type")
    private val grantType: String = "refresh_token",
)
