package com.valvonix.auth.domain.repository.remote.response

import com.google.gson.annotations.SerializedName

/**
 * Attributes of a Google sign-in answer; registration is present only when an account was created.
 */
data class GoogleAccountResponseAttributes(
    @SerializedName("registration")
    val registration: Registration?,
    @SerializedName("tokens")
    val tokens: SignUpTokens,
    @SerializedName("user")
    val users: SignUpUser
)
