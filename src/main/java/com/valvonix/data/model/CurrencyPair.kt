/*
 * Holds one currency pair's bid, ask and spread quotes, each with an optional display label, plus
 * its change data, and implements java.io.Serializable.
 */
package com.valvonix.data.model

import java.io.Serializable

/**
 * Every property is a var, so the equals and hashCode results change whenever a field is updated.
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
        var arrow: Int,
        var changePercent: Double,
        var description: String,
        var digits: Int = 4,
        var group: String = ""
) : Serializable
