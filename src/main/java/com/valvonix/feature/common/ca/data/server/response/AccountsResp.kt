/*
 * Describes the accounts response for Gson: a list under "data" whose entries pair a string id
 * with an attributes object, which in turn nests balance, platform and server objects. Each
 * SerializedName gives the JSON key read into its property, so a property can be renamed without
 * changing the mapping.
 */
package com.valvonix.feature.common.ca.data.server.response

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class AccountsResp(
    @SerializedName("data") val data: List<AccountInfoResp>
) {

    data class AccountInfoResp(
        @SerializedName("attributes") val attributes: AccountAttributeResp,
        @SerializedName("id") val id: String
    ) {

        /**
         * The last five properties are nullable, so a response that omits those keys leaves them
         * null; equity is the only one parsed into BigDecimal.
         */
        data class AccountAttributeResp(
            @SerializedName("balance") val balance: BalanceResp,
            @SerializedName("leverage") val leverage: Int,
            @SerializedName("login") val login: Long,
            @SerializedName("number") val number: Long,
            @SerializedName("platform") val platform: PlatformResp,
            @SerializedName("server") val server: ServerResp,
            @SerializedName("type") val type: String,
            @SerializedName("is_islamic") val isIslamic: Boolean?,
            @SerializedName("internal_id") val internalId: Long?,
            @SerializedName("allowed_islamic") val allowedIslamic: Boolean?,
            @SerializedName("account_group_request_is_active") val accountGroupRequestIsActive: Boolean?,
            @SerializedName("equity") val equity: BigDecimal?
        ) {

            /**
             * Amount stays as raw text beside its currency code rather than being parsed as a
             * number.
             */
            data class BalanceResp(
                @SerializedName("amount") val amount: String,
                @SerializedName("currency") val currency: String
            )

            data class PlatformResp(
                @SerializedName("human_name") val humanName: String,
                @SerializedName("name") val name: String
            )

            data class ServerResp(
                @SerializedName("name") val name: String
            )

        }
    }
}
