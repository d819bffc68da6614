/*
 * Holds the email, client id and redirect URI that Gson writes under the annotated JSON keys.
 */
package com.valvonix.auth.domain.repository.remote.request

import com.google.gson.annotations.SerializedName

data class SendResetInstructionRequestAttr(
    @SerializedName("email")
    val email: String,
    @SerializedName("client_id")
    val clientId: String,
    @SerializedName("redirect_uri")
    val redirectUri: String,
)
