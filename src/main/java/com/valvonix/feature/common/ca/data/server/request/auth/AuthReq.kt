/*
 * Body of a password-grant login. grant_type and client_id default to fixed values, so callers
 * pass only the credentials.
 */
package com.valvonix.feature.common.ca.data.server.request.auth

import com.google.gson.annotations.SerializedName

data class AuthReq(
    @SerializedName("username") val username: String,
    @SerializedName("password") val password: String,
    @SerializedName("grant_type") val grantType: String = "password",
    @SerializedName("client_id") val clientId: String = "android_app",
) {
    /**
     * Declared in the class body rather than the constructor, so equals, copy and toString ignore
     * it, yet Gson still writes it as "android".
     */
    @SerializedName("platform")
    private val platform: String = "android"
}
