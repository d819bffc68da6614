/*
 * JSON body that enables TOTP; generatedAt is sent under the key generated_at.
 */
package com.valvonix.api.data.server.auth2FA.request

import com.google.gson.annotations.SerializedName

data class EnableTotpReq(
    val secret: String,
    val signature: String,
    @SerializedName("generated_at")
    val generatedAt: String,
    val code: String
)
