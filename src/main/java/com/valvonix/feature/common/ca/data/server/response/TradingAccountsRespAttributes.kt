/*
 * Holds one trading account's attributes; the JSON key uuid fills id, and login is read as an
 * integer.
 */
package com.valvonix.feature.common.ca.data.server.response

import com.google.gson.annotations.SerializedName

data class TradingAccountsRespAttributes(
    @SerializedName("uuid")
    val id: String,
    @SerializedName("login")
    val login: Int,
    @SerializedName("password")
    val password: String,
)
