/*
 * Gson shapes for sign-up answers. Two token pairs read access_token and refresh_token, and two
 * user shapes share user_name.
 */
package com.valvonix.auth.domain.repository.remote.response

import com.google.gson.annotations.SerializedName

data class SignUpTokens(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("refresh_token") val refreshToken: String
)

data class SignUpQuickTokens(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("refresh_token") val refreshToken: String
)

data class SignUpUser(
    @SerializedName("user_name") val userName: String,
    @SerializedName("uid") val uid: String
)

/**
 * Unlike SignUpUser, the id is read from the uuid key.
 */
data class SignUpQuickUser(
    @SerializedName("user_name") val userName: String,
    @SerializedName("uuid") val uuid: String
)
