/*
 * Gson body for a password change; newPassword is sent under the key password, next to
 * current_password and password_confirmation.
 */
package com.valvonix.auth.domain.repository.remote.request

import com.google.gson.annotations.SerializedName

data class ChangePasswordRequestAttr(
    @SerializedName("current_password")
    val currentPassword: String,
    @SerializedName("password")
    val newPassword: String,
    @SerializedName("password_confirmation")
    val confirmPassword: String
)
