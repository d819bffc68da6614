package com.valvonix.auth.domain.repository.remote.request

import com.google.gson.annotations.SerializedName

/**
 * The person a demo or real sign-up creates.
 */
data class User(
    @SerializedName("first_name")
    val firstName: String,
    @SerializedName("last_name")
    val lastName: String,
    @SerializedName("email")
    val email: String,
    @SerializedName("phone")
    val phoneNumber: String,
)
