/*
 * Immutable display state for one order row, mostly preformatted text; it defaults to not loading
 * and to an onClick that does nothing.
 */
package com.valvonix.feature.orders.presentation.ui.item_list

import androidx.annotation.DrawableRes
import com.valvonix.domain.agora.entity.OrderType

data class OrderUiState(
    val symbol: String,
    val volumeText: String,
    val volumeTextForBs: String,
    val isExistSL: Boolean,
    val isExistTP: Boolean,
    val closePrice: String?,
    val orderType: OrderType,
    val logo: String,
    val openPrice: String,
    @DrawableRes val icArrowPosition: Int,
    val isLoading: Boolean = false,
    val pnlText: String,
    val profit: Double,
    val onClick: () -> Unit = {},
)
