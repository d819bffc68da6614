/*
 * Holds only a plain string group name, not a TradingAccountsGroupName constant.
 */
package com.valvonix.feature.common.ca.data.server.request

import com.google.gson.annotations.SerializedName

data class TradingAccountsReqAttributes (

    @SerializedName("group_name")
    val groupName: String

)
