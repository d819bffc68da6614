/*
 * Nested user object for the quick demo sign-up body, carrying email and locale.
 */
package com.valvonix.auth.domain.repository.remote.request

import com.google.gson.annotations.SerializedName

data class SignUpQuickUser(
    @SerializedName("email") val email: String,
    @SerializedName("locale") val locale: String
)
