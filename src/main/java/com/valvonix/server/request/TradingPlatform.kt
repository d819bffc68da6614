/*
 * Lists the trading platforms, and Gson writes each one as mt, mt4 or mt5.
 */
package com.valvonix.server.request

import com.google.gson.annotations.SerializedName

enum class TradingPlatform {

    @SerializedName("mt") MT,

    @SerializedName("mt4") MT_4,

    @SerializedName("mt5") MT_5

}
