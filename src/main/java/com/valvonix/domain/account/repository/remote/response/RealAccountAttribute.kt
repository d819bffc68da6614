/*
 * Describes one real account as Gson decodes it from a JSON response. Each @SerializedName maps a
 * snake_case JSON key to a camelCase property. The nested balance, platform and server objects
 * decode into their own attribute classes.
 */
package com.valvonix.domain.account.repository.remote.response

import com.valvonix.domain.base.data.DataAttribute
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * equity and equityUsd are BigDecimal, so Gson keeps the JSON digits without binary floating-point
 * rounding. createdAt is the only nullable property, and it stays an unparsed string.
 */
data class RealAccountAttribute(
    @SerializedName("number")
    val number: Long,
    @SerializedName("login")
    val login: Long,
    @SerializedName("created_at")
    val createdAt: String?,
    @SerializedName("balance")
    val balance: BalanceAttribute,
    @SerializedName("type")
    val type: String,
    @SerializedName("account_type")
    val accountType: String,
    @SerializedName("leverage")
    val leverage: Int,
    @SerializedName("platform")
    val platform: PlatformAttribute,
    @SerializedName("server")
    val server: ServerAttribute,
    @SerializedName("is_islamic")
    val isIslamic: Boolean,
    @SerializedName("allowed_islamic")
    val allowedIslamic: Boolean,
    @SerializedName("equity")
    val equity: BigDecimal,
    @SerializedName("equity_in_usd")
    val equityUsd: BigDecimal,
    @SerializedName("group_name")
    val groupName: String,
    @SerializedName("account_group_request_is_active")
    val accountGroupRequestIsActive: Boolean
) : DataAttribute
