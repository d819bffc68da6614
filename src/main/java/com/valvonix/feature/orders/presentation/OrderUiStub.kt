package com.valvonix.feature.orders.presentation

import com.valvonix.domain.agora.entity.OrderType
import com.valvonix.feature.orders.R
import com.valvonix.feature.orders.presentation.ui.item_list.OrderUiState

/**
 * Fixed sample values shown with isLoading true and a no-op onClick, so a row built from it
 * draws placeholders and triggers nothing.
 */
val orderUiStubLoading = OrderUiState(
    symbol = "USDUSD",
    volumeText = "buy 0.01 lost",
    volumeTextForBs = "buy 0.01 lost",
    isExistSL = false,
    isExistTP = false,
    closePrice = null,
    orderType = OrderType.OPEN,
    logo = "",
    openPrice = "",
    icArrowPosition = R.drawable.ic_ds_arrow_big_up,
    isLoading = true,
    pnlText = "+ 0000.00",
    profit = 0.0,
    onClick = {}
)
