/*
 * Gson attributes for real account creation: group_name plus optional leverage, with no start
 * balance.
 */
package com.valvonix.domain.profile.repository.model.request

import com.google.gson.annotations.SerializedName

data class TradingRealCreateAttr(
    @SerializedName("group_name")
    val groupName: String,
    val leverage: Int?
)
