/*
 * Carries a generated TOTP secret with its signature and creation time, plus a uri and qr that may
 * be null, all parsed by Gson from matching JSON keys.
 */
package com.valvonix.domain.auth.repository.model.response

import com.google.gson.annotations.SerializedName

data class GenerateTotpSecretResp(
    @SerializedName("secret")
    val secret: String,

    @SerializedName("signature")
    val signature: String,

    @SerializedName("uri")
    val uri: String?,

    @SerializedName("qr")
    val qr: String?,

    @SerializedName("generated_at")
    val generatedAt: String,
)
