/*
 * Three platform constants; Gson writes and reads them as mt, mt4, mt5.
 */
package com.valvonix.feature.common.ca.data.server.request

import com.google.gson.annotations.SerializedName

enum class TradingPlatform {

    @SerializedName("mt")
    MT,

    @SerializedName("mt4")
    MT_4,

    @SerializedName("mt5")
    MT_5

}
