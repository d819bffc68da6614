package com.valvonix.quotescore.data

import java.io.Serializable

/**
 * Currency pair model
 */
data class CurrencyPair(
    var id: String,
    var name: String,
    var bid: Double,
    var bidLabel: String? = null,
    var ask: Double,
    var askLabel: String? = null,
    var spread: Double,
    var spreadLabel: String? = null,
    var arrow: PairMapper.TradingChange,
    var changePercent: Double,
    var description: String,
    var digits: Int = 4,
    var group: String = ""
) : Serializable
