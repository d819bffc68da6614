/*
 * Holds the display-ready values of one order, together with its click action.
 */
package com.valvonix.domain.agora.entity

import androidx.annotation.DrawableRes

/**
 * closePrice is the only nullable field. isLoading defaults to false and onClick to a no-op, so
 * callers may leave out both.
 */
data class Order(
    val uid: Int,
    val ticket: Int,
    val logo: String,
    val symbol: String,
    val volumeText: String,
    val volumeTextForBs: String,
    val isExistSL: Boolean,
    val isExistTP: Boolean,
    val takeProfit: String,
    val stopLoss: String,
    val openPrice: String,
    val closePrice: String?,
    val openTime: String,
    val closeTime: String,
    val pnlText: String,
    val commission: String,
    val swap: String,
    val orderType: OrderType,
    val profit: Double,
    @DrawableRes val icArrowPosition: Int,
    val isLoading: Boolean = false,
    val onClick: () -> Unit = {}
)
