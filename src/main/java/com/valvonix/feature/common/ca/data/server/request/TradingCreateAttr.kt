/*
 * Creation attributes: a group name string and an integer leverage.
 */
package com.valvonix.feature.common.ca.data.server.request

import com.google.gson.annotations.SerializedName

data class TradingCreateAttr(
    @SerializedName("group_name")
    val group: String,
    val leverage: Int
)
