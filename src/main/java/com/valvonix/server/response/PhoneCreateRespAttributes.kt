/*
 * Attributes of a created phone record, read by Gson, where SerializedName maps snake_case JSON
 * keys such as created_at onto camelCase properties.
 */
package com.valvonix.server.response

import com.google.gson.annotations.SerializedName

data class PhoneCreateRespAttributes(
    val number: String,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("updated_at") val updatedAt: String,
    @SerializedName("user_uid") val userUid: String,
    @SerializedName("is_mobile") val isMobile: Boolean
)
