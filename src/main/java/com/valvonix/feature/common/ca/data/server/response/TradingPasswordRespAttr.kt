/*
 * Holds a numeric login, a password and two timestamps; Gson fills id from the uuid key and
 * timestamps from snake_case keys.
 */
package com.valvonix.feature.common.ca.data.server.response

import com.google.gson.annotations.SerializedName

data class TradingPasswordRespAttr(
    @SerializedName("uuid")
    val id: String,
    val login: Int,
    val password: String,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("updated_at")
    val updatedAt: String,
)
