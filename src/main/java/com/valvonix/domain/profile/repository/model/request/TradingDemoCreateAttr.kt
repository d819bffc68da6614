/*
 * Gson attributes for demo account creation, with group_name and start_balance keys and optional
 * leverage.
 */
package com.valvonix.domain.profile.repository.model.request

import com.google.gson.annotations.SerializedName

data class TradingDemoCreateAttr(
    @SerializedName("group_name")
    val groupName: String,
    val leverage: Int?,
    @SerializedName("start_balance")
    val startBalance: Int?
)
