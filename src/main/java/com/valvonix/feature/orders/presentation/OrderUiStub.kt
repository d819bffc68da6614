package com.valvonix.feature.orders.presentation

import com.valvonix.domain.agora.entity.OrderType
import com.valvonix.feature.orders.R
import com.valvonix.feature.orders.presentation.ui.item_list.OrderUiState

/**
 * Fixed sample values with isActionEnabled false and a no-op onCLickAction, so a row built from it
 * triggers nothing.
 */
val orderUiStubLoading = OrderUiState(
    title = "USDUSD",
    subTitle = "buy 0.01 lost",
    a11nItemContainer = "buy 0.01 lost",
    hasDate = false,
    isActionEnabled = false,
    orderTypeData = "",
    orderType = OrderType.OPEN,
    dateText = "",
    closeButtonText = "",
    resultIconRes = R.drawable.ic_ds_arrow_big_up,
    isProfit = true,
    totalPnl = "+ 0000.00",
    time = 0.0,
    onCLickAction = {}
)
