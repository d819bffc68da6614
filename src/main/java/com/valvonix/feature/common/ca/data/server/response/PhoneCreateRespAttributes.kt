/*
 * Holds the attributes of a created phone record, read from snake_case JSON keys; attempts
 * defaults to zero when built in Kotlin without it.
 */
package com.valvonix.feature.common.ca.data.server.response

import com.google.gson.annotations.SerializedName

data class PhoneCreateRespAttributes(
    val number: String,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("updated_at")
    val updatedAt: String,
    @SerializedName("user_uid")
    val userUid: String,
    @SerializedName("is_mobile")
    val isMobile: Boolean,
    @SerializedName("attempts")
    val attempts: Int = 0,
)
