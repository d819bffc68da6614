/*
 * Holds one profile record: its type string and the object read from the attributes key.
 */
package com.valvonix.auth.domain.repository.remote.response

import com.google.gson.annotations.SerializedName

data class AuthProfileData(
    @SerializedName("type") val type: String,
    @SerializedName("attributes") val authDataAttributes: AuthDataAttributes
)
