/*
 * Holds the trading password attributes; Gson fills id from the JSON key uuid.
 */
package com.valvonix.domain.auth.repository.model.response

import com.google.gson.annotations.SerializedName

data class TradingPasswordRespAttr(
    @SerializedName("uuid")
    val id: String,
    val login: Int,
    val password: String,
)
