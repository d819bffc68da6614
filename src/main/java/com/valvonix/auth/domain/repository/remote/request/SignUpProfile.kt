/*
 * Holds a sign-up profile's name and phone fields, which Gson serializes under snake_case keys.
 */
package com.valvonix.auth.domain.repository.remote.request

import com.google.gson.annotations.SerializedName

data class SignUpProfile(
    @SerializedName("first_name") val firstName: String,
    @SerializedName("last_name") val lastName: String,
    @SerializedName("phone_number") val phoneNumber: String
)
