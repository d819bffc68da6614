/*
 * Gson-mapped payload of tokens and user, where the JSON key "user" fills the property named
 * users.
 */
package com.valvonix.auth.domain.repository.remote.response

import com.google.gson.annotations.SerializedName

data class SignUpDemoAccountResponseAttributes(
    @SerializedName("tokens")
    val tokens: SignUpTokens,
    @SerializedName("user")
    val users: SignUpUser
)
