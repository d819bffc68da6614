/*
 * Request type enum whose one constant Gson reads and writes as the snake_case string given in its
 * annotation.
 */
package com.valvonix.domain.profile.repository.model.request

import com.google.gson.annotations.SerializedName

enum class TradingRealCreateType {
    @SerializedName(value = "create_trading_account")
    CREATE_TRADING_ACCOUNT
}
