/*
 * Carries one order's display data for a Compose screen, with values preformatted as text and
 * colour, icon and click given as lambdas or a resource id.
 */
package com.valvonix.domain.agora.entity

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Generated equality compares the lambda fields by reference, so fresh lambdas make otherwise
 * identical states unequal.
 */
data class OrderUiState(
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
    val pnlColor: @Composable () -> Color,
    @DrawableRes val icArrowPosition: Int,
    val isLoading: Boolean = false,
    val onClick: () -> Unit = {},
)
