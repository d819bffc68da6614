/*
 * Describes the JSON body Gson builds for a quick demo sign-up request.
 */
package com.valvonix.auth.domain.repository.remote.request

import com.google.gson.annotations.SerializedName

/**
 * Each property maps to the snake_case key in its annotation, and user and utm serialize as nested
 * objects.
 */
data class SignUpDemoQuickRequestAttributes(
    @SerializedName("user") val user: SignUpQuickUser,
    @SerializedName("utm") val utm: Utm,
    @SerializedName("promo_code") val promoCode: String,
    @SerializedName("user_agent") val userAgent: String,
    @SerializedName("redirect_path") val redirectPath: String,
    @SerializedName("registration_ip") val registrationIp: String,
    @SerializedName("appsflyer_id") val appsflyerId: String
)
