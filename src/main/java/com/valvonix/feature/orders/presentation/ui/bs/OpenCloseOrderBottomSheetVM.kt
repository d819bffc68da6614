/*
 * Backs a bottom sheet for one order ticket. On construction it records an audit event, looks up
 * the order once and exposes it, with a trade callback, through a state flow. The callback records
 * a second audit event. When a current account exists, it then sets the coordinator's navigation
 * target to either the MT4 intent or the trading web view screen.
 */
package com.valvonix.feature.orders.presentation.ui.bs

import com.valvonix.domain.account.domain.interactor.CurrentAccountInteractor
import com.valvonix.domain.account.domain.model.mapPlatformName
import com.valvonix.domain.agora.entity.Order
import com.valvonix.domain.agora.interactor.OrdersInteractor
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.entity.IntentOpenMt4
import com.valvonix.domain.coordinator.entity.TradingWebViewScreenParams
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.feature.orders.presentation.domain.AuditOrdersInteractor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class OpenCloseOrderBottomSheetVM(
    val ticket: Int
) {

    private val ordersInteractor = OrdersInteractor()
    private val coordinatorInteractor = CoordinatorInteractor()
    private val currentAccountInteractor = CurrentAccountInteractor()
    private val auditOrdersInteractor = AuditOrdersInteractor()

    /**
     * Initializers run in declaration order, so the open event is audited before the order lookup
     * below.
     */
    init {
        auditOrdersInteractor.onOpenCloseOrderEvent()
    }

    /**
     * The order is fetched once here, and nothing reassigns this state, so it stays as it was when
     * the sheet opened.
     */
    private val _uiState = MutableStateFlow(
        OpenCloseOrderUiState(
            order = getOrderByTicketId(ticket),
            onClickTrade = ::onClickTrade,
        )
    )
    val uiState: StateFlow<OpenCloseOrderUiState> = _uiState

    private fun getOrderByTicketId(ticketId: Int): Order? = ordersInteractor.getOrderByTicketNew(ticket = ticketId)

    private fun onClickTrade() {
        auditOrdersInteractor.onClickOrderTrade()
        val currentAccount = currentAccountInteractor.getCurrentAccount()
        // With no current account, the tap is still audited but no navigation target is set.
        if (currentAccount != null) {
            // MT4 accounts open the external terminal, others the in-app trading web view
            val platform = currentAccount.platform.name.mapPlatformName()
            if (platform == "mt4") {
                coordinatorInteractor.navigateObject = IntentOpenMt4(
                    login = currentAccount.login.toString(),
                )
            } else {
                coordinatorInteractor.navigateObject = ComposeScreen.TradingWebViewScreen(
                    TradingWebViewScreenParams(
                        isDemo = currentAccount.isDemo,
                        accountId = currentAccount.id,
                    )
                )
            }
        }
    }
}
