/*
 * Describes the JSON accounts response for Gson, which matches each property to the key in its
 * SerializedName annotation rather than to the Kotlin name. A "data" array holds elements that
 * each pair an account id with a nested attributes object. Nullable properties mark keys that may
 * be absent or null.
 */
package com.valvonix.domain.account.data.network.response

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Wraps the top-level "data" array; data-class equality compares the list element by element.
 */
data class AccountsResp(
    @SerializedName("data")
    val data: List<AccountInfoResp>
) {
    /**
     * The id stays a String, while login and number in the attributes are read as Long.
     */
    data class AccountInfoResp(
        @SerializedName("attributes")
        val attributes: AccountAttributeResp,
        @SerializedName("id")
        val id: String,
    ) {
        /**
         * Equity and start_balance are BigDecimal, so Gson keeps their decimal digits exact, while
         * bonus is a Double; cashback_lvl is Any?, so Gson picks its runtime type from the JSON
         * value, such as a Double for a number or a map for an object.
         */
        data class AccountAttributeResp(
            @SerializedName("balance")
            val balance: BalanceResp,
            @SerializedName("leverage")
            val leverage: Int,
            @SerializedName("login")
            val login: Long,
            @SerializedName("number")
            val number: Long,
            @SerializedName("platform")
            val platform: PlatformResp,
            @SerializedName("server")
            val server: ServerResp,
            @SerializedName("type")
            val type: String,
            @SerializedName("is_islamic")
            val isIslamic: Boolean?,
            @SerializedName("is_ecn_promo")
            val isEcnPromo: Boolean?,
            @SerializedName("is_zero_promo")
            val isZeroPromo: Boolean?,
            @SerializedName("internal_id")
            val internalId: Long?,
            @SerializedName("allowed_islamic")
            val allowedIslamic: Boolean?,
            @SerializedName("account_group_request_is_active")
            val accountGroupRequestIsActive: Boolean?,
            @SerializedName("equity")
            val equity: BigDecimal?,
            @SerializedName("equity_in_usd")
            val equityUsd: BigDecimal?,
            @SerializedName("group_name")
            val groupName: String,
            @SerializedName("start_balance")
            val startBalance: BigDecimal?,
            @SerializedName("created_at")
            val createdAt: String?,
            @SerializedName("is_expired")
            val isExpired: Boolean,
            @SerializedName("account_leverage_request_is_active")
            val accountLeverageRequestIsActive: Boolean,
            @SerializedName("bonus")
            val bonus: Double,
            @SerializedName("cashback_lvl")
            val cashbackLvl: Any?,
        )
    }
}
