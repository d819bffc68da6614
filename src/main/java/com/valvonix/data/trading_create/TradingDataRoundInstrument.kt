/*
 * Rounding settings for one instrument, read through Gson: the bin, ask and spread values each
 * have their own TradingRound mode, with constructor defaults of 1 and CEIL.
 */
package com.valvonix.data.trading_create

import com.google.gson.annotations.SerializedName

data class TradingDataRoundInstrument(
    var id: String,
    val bin: Float = 1f,
    @SerializedName("bin_round")
    val binRound: TradingRound = TradingRound.CEIL,
    val ask: Float = 1f,
    @SerializedName("ask_round")
    val askRound: TradingRound = TradingRound.CEIL,
    val spread: Float = 1f,
    @SerializedName("spread_round")
    val spreadRound: TradingRound = TradingRound.CEIL
)
