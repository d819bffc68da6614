/*
 * Holds one immutable snapshot of the orders block's screen state. Callbacks travel inside it, and
 * the defaults start hidden and loading with empty lists.
 */
package com.valvonix.feature.orders.presentation.ui.main

import com.valvonix.domain.agora.entity.Order
import com.valvonix.uikit.design_system.view.chips.ChipsItemUiState

data class OrdersUiState(
    val chips: List<ChipsItemUiState> = emptyList(),
    val orders: List<Order> = emptyList(),
    val isVisible: Boolean = false,
    val isShowOpenOrderView: Boolean = false,
    val isLoading: Boolean = true,
    val onClickAllOrders: () -> Unit = {},
    val currentLogin: Long? = null,
    val onClickOrderItem: (Int) -> Unit = {},
)
