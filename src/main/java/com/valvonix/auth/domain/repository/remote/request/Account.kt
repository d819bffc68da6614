/*
 * Gson request part naming a trading platform; group name and balance stay null unless set.
 */
package com.valvonix.auth.domain.repository.remote.request

import com.google.gson.annotations.SerializedName

data class Account(
    val platform: TradingPlatform,
    @SerializedName("group_name")
    val groupName: String? = null,
    val balance: Int? = null
)
