/*
 * Gson model of the generate-secret reply, nested as data.attributes; its secret, signature and
 * generatedAt match EnableTotpReq's fields, while uri and qr are nullable.
 */
package com.valvonix.api.data.server.auth2FA.response

import com.google.gson.annotations.SerializedName

data class GenerateTotpSecretResp(
    val data: TotpData
) {
    data class TotpData(
        val type: String,
        val attributes: TotpAttributes
    ) {
        data class TotpAttributes(
            val secret: String,
            val signature: String,
            val uri: String?,
            val qr: String?,
            @SerializedName("generated_at")
            val generatedAt: String
        )
    }
}
