package com.valvonix.auth.domain.repository.remote.request

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Both fields are always written, even when they hold their default values.
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class SendOtpRequest(
    @EncodeDefault
    @SerialName("delivery_method")
    val method: String = "sms",
    @EncodeDefault
    @SerialName("client_id")
    val clientId: String = "android_app"
)
