/*
 * Lists trading platforms, and Gson writes each constant as its annotated lowercase string.
 */
package com.valvonix.auth.domain.repository.remote.request

import com.google.gson.annotations.SerializedName

enum class TradingPlatform {
    @SerializedName("mt") MT,
    @SerializedName("mt4") MT_4,
    @SerializedName("mt5") MT_5
}
