/*
 * Gson request body for submitting a code, with grant type defaulting to the TOTP label and a
 * fixed client id.
 */
package com.valvonix.feature.common.ca.data.server.request.auth

import com.google.gson.annotations.SerializedName

data class AuthReq2af(
    @SerializedName("code") val code: String,
    @SerializedName("grant_type") val grantType: String = GrantType.TWO_FA_TOTP.label,
    @SerializedName("client_id") val clientId: String = "android_app",
) {
    /**
     * Gson serializes private fields too, so platform is always sent.
     */
    @SerializedName("platform")
    private val platform: String = "android"
}
