/*
 * Gson request body in which every field has a default, so Send2afOtpCode() alone fills lang,
 * delivery method and client id.
 */
package com.valvonix.feature.common.ca.data.server.request.auth

import com.google.gson.annotations.SerializedName

data class Send2afOtpCode(
    @SerializedName("lang") val lang: String = "ru",
    @SerializedName("delivery_method") val method: String = "sms",
    @SerializedName("client_id") val clientId: String = "android_app",
)
