/*
 * Holds the state an orders screen draws from: filter chips, loading and visibility flags, a
 * subtitle, a paged flow of order list items, a back callback and the selected order type.
 */
package com.valvonix.feature.orders.presentation

import androidx.paging.PagingData
import com.valvonix.domain.agora.entity.OrderType
import com.valvonix.domain.agora.entity.OrdersListItem
import com.valvonix.uikit.design_system.view.chips.ChipsItemUiState
import kotlinx.coroutines.flow.Flow

/**
 * Every field except allOrdersPaging has a default, so only the paging flow must be given when
 * building one.
 */
data class OrdersScreenUiState(
    val chips: List<ChipsItemUiState> = emptyList(),
    val isGoldStateUser: Boolean = false,
    val isLoading: Boolean = false,
    val isShowOpenOrderView: Boolean = false,
    val subTitleText: String = "",
    val allOrdersPaging: Flow<PagingData<OrdersListItem>>,
    val onClickBack: () -> Unit = {},
    val orderType: OrderType = OrderType.OPEN
)
