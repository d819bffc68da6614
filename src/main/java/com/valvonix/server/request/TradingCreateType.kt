/*
 * Trading creation type, with one value that Gson writes as create_trading_account.
 */
package com.valvonix.server.request

import com.google.gson.annotations.SerializedName

enum class TradingCreateType {

    @SerializedName("create_trading_account")
    CREATE_TRADING_ACCOUNT

}
