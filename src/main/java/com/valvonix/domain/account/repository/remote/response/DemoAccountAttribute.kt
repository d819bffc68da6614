/*
 * Holds the attributes of a demo trading account and implements DataAttribute, so it can fill the
 * attributes of an account item. Gson maps the snake_case JSON keys to these properties through
 * SerializedName. Balance, platform and server arrive as nested objects.
 */
package com.valvonix.domain.account.repository.remote.response

import com.valvonix.domain.base.data.DataAttribute
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * If Gson fills this by reflection, a missing key can leave null in a non-null property. Only
 * createdAt is declared nullable. Money values use BigDecimal, while number and login are whole
 * Longs.
 */
data class DemoAccountAttribute(
    @SerializedName(
        value = "number",
    )
    val number: Long,
    @SerializedName(
        value = "login",
    )
    val login: Long,
    @SerializedName(
        value = "created_at",
    )
    val createdAt: String?,
    @SerializedName(
        value = "leverage",
    )
    val leverage: Int,
    @SerializedName(
        value = "equity",
    )
    val equity: BigDecimal,
    @SerializedName(
        value = "balance",
    )
    val balance: BalanceAttribute,
    @SerializedName(
        value = "platform",
    )
    val platform: PlatformAttribute,
    @SerializedName(
        value = "server",
    )
    val server: ServerAttribute,
    @SerializedName(
        value = "type",
    )
    val type: String,
    @SerializedName(
        value = "account_type",
    )
    val accountType: String,
) : DataAttribute
