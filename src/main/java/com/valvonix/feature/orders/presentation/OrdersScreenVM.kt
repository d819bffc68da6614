/*
 * Holds the orders screen state as one StateFlow of OrdersScreenUiState built from several
 * interactors. The first state is built at once from string resources, the current account and the
 * order list. Then init starts two collectors that fold the gold flag and the selected order type
 * into that state, and it swaps in a paged order flow. Chip clicks write the chosen type to
 * OrdersInteractor and mark the matching chip, while back hands a navigation object to the
 * coordinator.
 */
package com.valvonix.feature.orders.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import com.valvonix.domain.account.domain.interactor.AccountStateInteractor
import com.valvonix.domain.account.domain.interactor.CurrentAccountInteractor
import com.valvonix.domain.agora.entity.OrderType
import com.valvonix.domain.agora.interactor.OrdersInteractor
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.feature.orders.R
import com.valvonix.resource.domain.interactor.ResourceInteractor
import com.valvonix.uikit.design_system.view.chips.ChipsItemUiState
import com.valvonix.uikit.design_system.view.chips.ChipsSizeState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class OrdersScreenVM : ViewModel() {

    /**
     * Property initializers run top to bottom, so these interactors must stay above _uiState,
     * whose initializer already calls them through getSubTitleText and initChips.
     */
    private val ordersInteractor = OrdersInteractor()
    private val coordinatorInteractor = CoordinatorInteractor()
    private val resourceInteractor = ResourceInteractor()
    private val accountStateInteractor = AccountStateInteractor()
    private val currentAccountInteractor = CurrentAccountInteractor()

    /**
     * allOrdersPaging starts as an empty flow and is replaced at the end of init.
     */
    private val _uiState: MutableStateFlow<OrdersScreenUiState> = MutableStateFlow(
        OrdersScreenUiState(
            subTitleText = getSubTitleText(),
            chips = initChips(),
            allOrdersPaging = flowOf(),
            onClickBack = ::onClickBack
        )
    )
    val uiState: StateFlow<OrdersScreenUiState> = _uiState

    init {
        viewModelScope.launch {
            // A null gold state counts as false.
            accountStateInteractor.isGoldFlow().collectLatest { isGold ->
                _uiState.update { it.copy(isGoldStateUser = isGold ?: false) }
            }
        }

        viewModelScope.launch {
            // Each emitted type recomputes the open-order flag from the current list.
            ordersInteractor.getSelectedOrderType().collectLatest { selectedOrderType ->
                val isNoOrders = ordersInteractor.getAllOrderList()?.any { it.orderType == OrderType.OPEN } ?: true
                _uiState.update {
                    it.copy(
                        isShowOpenOrderView = !isNoOrders && selectedOrderType == OrderType.OPEN,
                        orderType = selectedOrderType
                    )
                }
            }
        }

        // cachedIn keeps loaded pages in viewModelScope, so collectors that come back reuse them
        // and the source is not paged again.
        _uiState.update { it.copy(allOrdersPaging = ordersInteractor.getGroupedOrdersPaging().cachedIn(viewModelScope)) }
    }

    private fun getSubTitleText(): String {
        val title = resourceInteractor.getStringResource(R.string.all_order_subtitle)
        return "$title ${currentAccountInteractor.getCurrentAccount()?.login}"
    }

    private fun initChips(): List<ChipsItemUiState> {
        // With a null list the closed chip is not clickable.
        val isClosePossible = ordersInteractor.getAllOrderList()?.any { it.orderType == OrderType.CLOSED } ?: false

        val allChipsItemUiState = ChipsItemUiState(
            id = OrderType.OPEN.value,
            title = resourceInteractor.getStringResource(R.string.open_orders),
            isSelected = ordersInteractor.getSelectedOrderType().replayCache.firstOrNull() == OrderType.OPEN,
            size = ChipsSizeState.M,
            onClick = { selectOpenChip() }
        )
        val pendingChipsItemUiState = ChipsItemUiState(
            id = OrderType.CLOSED.value,
            title = resourceInteractor.getStringResource(R.string.closed_orders),
            isSelected = ordersInteractor.getSelectedOrderType().replayCache.firstOrNull() == OrderType.CLOSED,
            isClickable = isClosePossible,
            size = ChipsSizeState.M,
            onClick = { selectClosedChip() }
        )
        return listOf(allChipsItemUiState, pendingChipsItemUiState)
    }

    private fun selectOpenChip() {
        ordersInteractor.setSelectedOrderType(OrderType.OPEN)

        // Only the chip whose id equals OPEN's value stays selected, for example ids OPEN and
        // CLOSED map to true and false.
        _uiState.update { screenUiState ->
            screenUiState.copy(
                chips = _uiState.value.chips.map {
                    it.copy(isSelected = it.id == OrderType.OPEN.value)
                }
            )
        }
    }

    private fun selectClosedChip() {
        ordersInteractor.setSelectedOrderType(OrderType.CLOSED)

        _uiState.update { screenUiState ->
            screenUiState.copy(
                chips = _uiState.value.chips.map {
                    it.copy(isSelected = it.id == OrderType.CLOSED.value)
                }
            )
        }
    }

    private fun onClickBack() {
        coordinatorInteractor.setNavigateObject(ComposeScreen.OnBack)
    }
}
