/*
 * Describes the accounts payload for Gson, which fills these nested data classes by matching each
 * @SerializedName key, so the JSON keys, not the property names, decide the mapping. Data runs one
 * way: from the top-level data array, through each entry's attributes, down to the balance,
 * platform and server objects.
 */
package com.valvonix.server.response

import com.google.gson.annotations.SerializedName

data class AccountsResp(
    @SerializedName("data")
    val data: List<AccountInfoResp>
) {
    /**
     * One element of the data array; its id is kept as a string, while login and number inside
     * attributes are integers.
     */
    data class AccountInfoResp(
        @SerializedName("attributes")
        val attributes: AccountAttributeResp,
        @SerializedName("id")
        val id: String
    ) {
        data class AccountAttributeResp(
            @SerializedName("balance")
            val balance: BalanceResp,
            @SerializedName("leverage")
            val leverage: Int,
            @SerializedName("login")
            val login: Int,
            @SerializedName("number")
            val number: Int,
            @SerializedName("platform")
            val platform: PlatformResp,
            @SerializedName("server")
            val server: ServerResp,
            @SerializedName("type")
            val type: String
        ) {
            /**
             * amount is held as a string rather than a number.
             */
            data class BalanceResp(
                @SerializedName("amount")
                val amount: String,
                @SerializedName("currency")
                val currency: String
            )

            data class PlatformResp(
                @SerializedName("human_name")
                val humanName: String,
                @SerializedName("name")
                val name: String
            )

            data class ServerResp(
                @SerializedName("name")
                val name: String
            )
        }
    }
}
