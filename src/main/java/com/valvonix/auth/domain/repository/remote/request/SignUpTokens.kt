/*
 * Carries a scope and a refresh token, which Gson writes as scope and refresh_token.
 */
package com.valvonix.auth.domain.repository.remote.request

import com.google.gson.annotations.SerializedName

data class SignUpTokens(
    @SerializedName("scope") val scope: String,
    @SerializedName("refresh_token") val refreshToken: String
)
