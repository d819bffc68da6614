/*
 * Has one constant, so creation requests carry one fixed type value.
 */
package com.valvonix.feature.common.ca.data.server.request

import com.google.gson.annotations.SerializedName

enum class TradingCreateType {

    @SerializedName("create_trading_account")
    CREATE_TRADING_ACCOUNT

}
