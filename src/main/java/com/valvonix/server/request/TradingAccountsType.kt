/*
 * Type tag with one value, which Gson writes as create_trading_account in the JSON.
 */
package com.valvonix.server.request

import com.google.gson.annotations.SerializedName

enum class TradingAccountsType {
    @SerializedName("create_trading_account")
    TRADING
}
