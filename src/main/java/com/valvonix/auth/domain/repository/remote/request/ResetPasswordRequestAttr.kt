/*
 * Holds a reset token and new password, which Gson writes under the snake_case keys from the
 * annotations.
 */
package com.valvonix.auth.domain.repository.remote.request

import com.google.gson.annotations.SerializedName

/**
 * No check here that confirmPassword matches newPassword.
 */
data class ResetPasswordRequestAttr(
    @SerializedName("reset_password_token")
    val resetPasswordToken: String,
    @SerializedName("password")
    val newPassword: String,
    @SerializedName("password_confirmation")
    val confirmPassword: String,
)
