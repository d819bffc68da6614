/*
 * Carries the access and refresh tokens that Gson reads from the snake_case JSON keys.
 */
package com.valvonix.auth.domain.repository.remote.response

import com.google.gson.annotations.SerializedName

data class AuthorizationDataAttribute(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("refresh_token") val refreshToken: String
)
