/*
 * Holds one account's figures; Gson binds the two annotated properties to the JSON keys
 * balance_in_usd and daily_pnl, and margin nests a separate Margin object.
 */
package com.valvonix.domain.agora.repository.model

import com.google.gson.annotations.SerializedName

data class AgoraUserProfileAccountAttr(
    val uid: Int,
    val login: Long,
    val platform: String,
    val currency: String,
    val balance: Double,
    @SerializedName("balance_in_usd")
    val balanceInUsd: Double,
    val credit: Double,
    val equity: Double,
    @SerializedName("daily_pnl")
    val dailyPnl: Double,
    val leverage: Int,
    val margin: Margin
)
