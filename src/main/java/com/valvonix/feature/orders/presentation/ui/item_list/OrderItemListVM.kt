/*
 * Holds the display state for one order, chosen by ticket, as a StateFlow that starts as the
 * loading stub. Creating the object fills the state once from a direct lookup and then launches a
 * collector in the given scope that replaces the state on every emission. Every produced state
 * gets an onClick that records an audit event and asks the coordinator to open the close-order
 * bottom sheet for that ticket.
 */
package com.valvonix.feature.orders.presentation.ui.item_list

import com.valvonix.domain.agora.interactor.OrdersInteractor
import com.valvonix.domain.coordinator.entity.ComposeBottomSheet
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.feature.orders.presentation.domain.AuditOrdersInteractor
import com.valvonix.feature.orders.presentation.orderUiStubLoading
import com.valvonix.domain.agora.entity.Order
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class OrderItemListVM(scope: CoroutineScope, ticket: Int) {

    private val interactor = OrdersInteractor()
    private val coordinatorInteractor = CoordinatorInteractor()
    private val auditOrdersInteractor = AuditOrdersInteractor()

    private val _uiState: MutableStateFlow<OrderUiState> = MutableStateFlow(orderUiStubLoading)
    val uiState: StateFlow<OrderUiState> = _uiState

    init {
        // A direct lookup fills the state before the flow's first emission; if it returns null,
        // the loading stub stays until the flow emits.
        interactor.getOrderByTicketNew(ticket)?.let { order ->
            _uiState.update {
                mapOrderToOrderUiState(order).copy(onClick = { onClickOrder(order.ticket) }) }
        }
        scope.launch {
            // collectLatest overwrites the state with each new order and keeps collecting until
            // the scope is cancelled.
            interactor.getOrderByTicketNewFlow(ticket).collectLatest { order ->
                _uiState.update {
                    mapOrderToOrderUiState(order).copy(onClick = { onClickOrder(order.ticket) }) }
            }
        }
    }

    /**
     * This copies the order's own onClick, but both callers replace it through copy with
     * onClickOrder.
     */
    private fun mapOrderToOrderUiState(order: Order) =
        OrderUiState(
            symbol = order.symbol,
            volumeText = order.volumeText,
            volumeTextForBs = order.volumeTextForBs,
            isExistSL = order.isExistSL,
            isExistTP = order.isExistTP,
            closePrice = order.closePrice,
            orderType = order.orderType,
            logo = order.logo,
            openPrice = order.openPrice,
            icArrowPosition = order.icArrowPosition,
            isLoading = order.isLoading,
            pnlText = order.pnlText,
            profit = order.profit,
            onClick = order.onClick
        )

    /**
     * The audit call runs first, and then navigation is requested with the clicked ticket.
     */
    private fun onClickOrder(ticket: Int) {
        auditOrdersInteractor.onClickOrder()
        coordinatorInteractor.setNavigateObject(ComposeBottomSheet.OpenCloseOrderBottomSheet(ticket))
    }

}
