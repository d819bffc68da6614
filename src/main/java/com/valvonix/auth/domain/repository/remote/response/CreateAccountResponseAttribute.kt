package com.valvonix.auth.domain.repository.remote.response

import com.google.gson.annotations.SerializedName
import com.valvonix.domain.base.data.DataAttribute

/**
 * Attributes of a demo or real sign-up answer: the new user, its tokens, the account's uri and
 * the trading login.
 */
data class CreateAccountResponseAttribute(
    @SerializedName("user")
    val user: CreateAccountUser,
    @SerializedName("tokens")
    val authorization: AuthorizationDataAttribute,
    @SerializedName("uri")
    val uri: String?,
    @SerializedName("login")
    val login: Long,
) : DataAttribute

data class CreateAccountUser(
    @SerializedName("id") val id: Long,
    @SerializedName("uuid") val uuid: String
)
