/*
 * Single request type; Gson writes TRADING as create_trading_account, like TradingCreateType.
 */
package com.valvonix.feature.common.ca.data.server.request

import com.google.gson.annotations.SerializedName

enum class TradingAccountsType {

    @SerializedName("create_trading_account")
    TRADING

}
