/*
 * Groups per-symbol configuration: currencies, contract size, margin, volume limits, digits, point
 * and stops level.
 */
package com.valvonix.domain.quote.domain.model

import java.util.Date

/**
 * Generated equals and copy include the mutable updated Date, which copy shares by reference.
 */
data class SymbolConfigModel(
    val symbol: String,
    val path: String,
    val currencyBase: String,
    val currencyProfit: String,
    val contractSize: Float,
    val marginInitialBuy: Float,
    val updated: Date,
    val digits: Int,
    val volumeMin: Int,
    val volumeMax: Int,
    val volumeStep: Int,
    val point: Float,
    val stopsLevel: Int
)
