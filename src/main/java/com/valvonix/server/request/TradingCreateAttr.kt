/*
 * Group and leverage for trading account creation; group is sent under the group_name key.
 */
package com.valvonix.server.request

import com.google.gson.annotations.SerializedName

data class TradingCreateAttr(
    @SerializedName("group_name") val group: String,
    val leverage: Int
)
