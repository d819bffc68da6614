package com.valvonix.domain.auth.repository.model.request

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Defaults are always written so the server receives grant type and scope.
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class RefreshTokenReq(
  @SerialName("refresh_token")
  val refreshToken: String,
  @EncodeDefault
  @SerialName("grant_type")
  val grantType: String = "refresh_token",
  @EncodeDefault
  @SerialName("scope")
  val webview: String = "webview"
)
