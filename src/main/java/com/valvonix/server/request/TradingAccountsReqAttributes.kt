/*
 * Carries the group name, sent as group_name, for a trading account request.
 */
package com.valvonix.server.request

import com.google.gson.annotations.SerializedName

data class TradingAccountsReqAttributes(
    @SerializedName("group_name") val groupName: String
)
