/*
 * Password-reset attributes serialized with snake_case keys. Callers must give an email, while
 * client id, redirect URI and state have defaults.
 */
package com.valvonix.feature.common.ca.data.server.request

import com.google.gson.annotations.SerializedName

data class PasswordReqAttributes(
    @SerializedName("email")
    val email: String,
    @SerializedName("client_id")
    val clientId: String = "office",
    @SerializedName("redirect_uri")
    val redirectUri: String? = "https://my.broker.example",
    @SerializedName("state")
    val state: String? = null,
)
