/*
 * Models one sign-in session with Gson JSON key mappings; device type, last IP and user agent are
 * nullable, while signedIn and lastActivity stay as raw strings.
 */
package com.valvonix.domain.two_fa.data

import com.valvonix.domain.base.data.DataAttribute
import com.google.gson.annotations.SerializedName

data class Session(
    @SerializedName("is_current_session")
    val isCurrentSession: Boolean,
    @SerializedName("device_type")
    val deviceType: String?,
    @SerializedName("is_active")
    val isActive: Boolean,
    @SerializedName("last_ip")
    val lastIp: String?,
    @SerializedName("user_agent")
    val userAgent: String?,
    @SerializedName("signed_in")
    val signedIn: String,
    @SerializedName("last_activity")
    val lastActivity: String
) : DataAttribute
