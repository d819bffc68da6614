/*
 * Request body for the code-based second login step, sending fixed grant, client, platform and
 * scope fields with the code.
 */
package com.valvonix.auth.domain.repository.remote.request

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * EncodeDefault puts the default values into the JSON, which would otherwise leave them out; the
 * scope key takes its value from webview.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class Login2FARequest(
    val code: String,
    @EncodeDefault @SerialName("grant_type") val grantType: String = "2fa_totp",
    @EncodeDefault @SerialName("client_id") val clientId: String = "android_app",
    @EncodeDefault val platform: String = "android",
    @EncodeDefault @SerialName("scope") val webview: String = "webview",
)
