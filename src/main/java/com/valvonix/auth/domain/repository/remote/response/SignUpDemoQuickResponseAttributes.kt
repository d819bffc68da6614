/*
 * Gson-mapped quick demo payload of tokens, user (key "user" fills users) and demo_account_uri,
 * which is nullable, so replies without that link still decode.
 */
package com.valvonix.auth.domain.repository.remote.response

import com.google.gson.annotations.SerializedName

data class SignUpDemoQuickResponseAttributes(
    @SerializedName("tokens")
    val tokens: SignUpQuickTokens,
    @SerializedName("user")
    val users: SignUpQuickUser,
    @SerializedName("demo_account_uri")
    val demoAccountUri: String?
)
