/*
 * Request body for username and password login, sending fixed grant, platform and scope values
 * alongside the credentials.
 */
package com.valvonix.auth.domain.repository.remote.request

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Unlike the second-step request, this one sends no client_id field; each default is still written
 * out explicitly.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class LoginRequest(
    val username: String,
    val password: String,
    @EncodeDefault @SerialName("grant_type") val grantType: String = "password",
    @EncodeDefault val platform: String = "android",
    @EncodeDefault @SerialName("scope") val webview: String = "webview",
)
