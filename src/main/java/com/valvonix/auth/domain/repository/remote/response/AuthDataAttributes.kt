/*
 * Gson reads a profile's attribute object into this class; every field is nullable, so keys
 * missing from the JSON become null.
 */
package com.valvonix.auth.domain.repository.remote.response

import com.google.gson.annotations.SerializedName

data class AuthDataAttributes(
    @SerializedName("first_name") val firstName: String?,
    @SerializedName("last_name") val lastName: String?,
    @SerializedName("confirmed_email") val confirmedEmail: String?
)
