/*
 * Builds the state of a compact orders block, which holds a pair of status chips, up to three
 * orders of the selected type, a visibility flag and a loading flag, and exposes it as one
 * StateFlow. Two coroutines started in init write into the same MutableStateFlow, and each runs
 * only after the orders feature flag emits true. The first reacts to account switches by setting
 * visibility and locking the chips. The second recombines the order list with the selected type
 * and rebuilds chips and rows. Chip clicks send the new type to the orders interactor and change
 * the local selection at once.
 */
package com.valvonix.feature.orders.presentation.ui.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvonix.domain.account.domain.interactor.AccountMainInteractor
import com.valvonix.domain.account.domain.interactor.CurrentAccountInteractor
import com.valvonix.domain.account.domain.model.mapPlatformName
import com.valvonix.domain.agora.entity.Order
import com.valvonix.domain.agora.entity.OrderType
import com.valvonix.domain.agora.interactor.OrdersInteractor
import com.valvonix.domain.attributes.domain.interactor.AllowedFeaturesInteractor
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.feature.orders.R
import com.valvonix.feature.orders.presentation.domain.AuditOrdersInteractor
import com.valvonix.resource.domain.interactor.ResourceInteractor
import com.valvonix.uikit.design_system.view.chips.ChipsItemUiState
import com.valvonix.uikit.design_system.view.chips.ChipsSizeState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

internal class OrdersBlockVM : ViewModel() {

    private val ordersInteractor = OrdersInteractor()
    private val currentAccountInteractor = CurrentAccountInteractor()
    private val resourceInteractor = ResourceInteractor()
    private val coordinatorInteractor = CoordinatorInteractor()
    private val allowedFeaturesInteractor = AllowedFeaturesInteractor()
    private val auditOrdersInteractor = AuditOrdersInteractor()
    private val accountMainInteractor = AccountMainInteractor()

    /**
     * Shared by both collectors and the chip handlers, and every write goes through update, so
     * each writer copies the latest state and changes only its own fields.
     */
    private val _uiState = MutableStateFlow(OrdersUiState())
    val uiState: StateFlow<OrdersUiState> = _uiState

    init {
        //обработка состояния чипов статуса
        viewModelScope.launch(Dispatchers.IO) {
            // False emissions are dropped without touching the state, so turning the feature off
            // leaves the last state in place. collectLatest cancels and restarts the account
            // collection on each new true.
            allowedFeaturesInteractor.isAllowedOrdersFlow()
                .filter { isAllAllowed -> isAllAllowed }
                .collectLatest {
                    // onEach runs before filterNotNull, so a null account still sets isVisible to
                    // false even though the null never reaches the collector below.
                    currentAccountInteractor.getCurrentAccountFlow()
                        .onEach { currentAccount ->
                            _uiState.update { it.copy(isVisible = currentAccount != null) }
                        }
                        .filterNotNull()
                        // accounts with the same login and platform count as the same account
                        .distinctUntilChanged { old, new ->
                            old.login == new.login &&
                                old.platform.name.mapPlatformName() == new.platform.name.mapPlatformName()
                        }
                        .collectLatest { account ->
                            val isAccountChanged =
                                _uiState.value.currentLogin != null && account.login != _uiState.value.currentLogin
                            // This overrides the isVisible value set in onEach for the same
                            // account.
                            val showOrdersBlock =
                                accountMainInteractor.isShowOrdersBlockOrMarginBar(account)

                            // The first account seen leaves chips enabled because currentLogin is
                            // still null; later login switches disable them until the orders
                            // collector rebuilds the chips and clears isLoading.
                            _uiState.update {
                                // Example: currentLogin is "a" and account "b" arrives, so
                                // isAccountChanged is true, every chip gets isClickable false,
                                // isLoading becomes true, and currentLogin becomes "b".
                                it.copy(
                                    chips = it.chips.map { chips ->
                                        chips.copy(
                                            isClickable = !isAccountChanged
                                        )
                                    },
                                    isVisible = showOrdersBlock,
                                    isLoading = isAccountChanged,
                                    currentLogin = account.login
                                )
                            }
                        }
                }
        }

        // Unlike the first block, this uses collect, so a later true emission waits for the inner
        // collection to finish instead of restarting it.
        viewModelScope.launch(Dispatchers.IO) {
            allowedFeaturesInteractor.isAllowedOrdersFlow()
                .filter { isAllAllowed -> isAllAllowed }
                .collect {
                    // Emits a new pair whenever the non-null order list or the selected type
                    // changes, each time with the latest value of both.
                    combine(
                        ordersInteractor.getAllOrderListFlow().filterNotNull(),
                        ordersInteractor.getSelectedOrderType()
                    ) { allOrders, type ->
                        allOrders to type
                    }.collectLatest { (allOrders, type) ->
                        if (type == OrderType.CLOSED && allOrders.none { it.orderType == OrderType.CLOSED }) {
                            // This pass still builds its state with type CLOSED, so it shows no
                            // rows and keeps the CLOSED chip selected.
                            ordersInteractor.setSelectedOrderType(OrderType.OPEN)
                        }
                        // Matches on the value field rather than the enum itself and keeps at most
                        // the first three matches in list order. Example: five OPEN orders with
                        // OPEN selected gives the first three.
                        val orders = allOrders.asSequence()
                            .filter { it.orderType.value == type.value }
                            .take(3)
                        // Built from the type used in this pass, so chip selection follows the
                        // interactor and replaces any selection set locally by a click.
                        val initChips = initChips(allOrders, type)
                        // True when any order in the full list is OPEN. Below, it makes the
                        // open-order view appear only when OPEN is selected and there are no open
                        // orders, for example an empty list with OPEN selected.
                        val isOpenedOrderClicked =
                            allOrders.any { it.orderType == OrderType.OPEN }
                        // With no current account the block is hidden.
                        val showOrdersBlock = currentAccountInteractor.getCurrentAccount()?.let {
                            accountMainInteractor.isShowOrdersBlockOrMarginBar(it)
                        } ?: false

                        _uiState.update {
                            // Replaces the chip list with freshly built chips, which drops the
                            // non-clickable copies made on an account switch. isLoading false ends
                            // the loading state set there.
                            it.copy(
                                chips = initChips,
                                orders = orders.toList(),
                                isVisible = showOrdersBlock,
                                isLoading = false,
                                isShowOpenOrderView = !isOpenedOrderClicked && type == OrderType.OPEN,
                                onClickAllOrders = ::onClickAllOrders
                            )
                        }
                    }
                }
        }
    }

    /**
     * Chips are always OPEN then CLOSED.
     */
    private fun initChips(
        allOrders: List<Order>,
        selectedOrderType: OrderType
    ) = listOf(
        ChipsItemUiState(
            id = OrderType.OPEN.value,
            title = resourceInteractor.getStringResource(R.string.open_orders),
            isSelected = selectedOrderType == OrderType.OPEN,
            size = ChipsSizeState.M,
            onClick = {
                ordersInteractor.setSelectedOrderType(OrderType.OPEN)
                auditOrdersInteractor.onClickOpenOpenedOrders()
                _uiState.update {
                    // Selects only the OPEN chip right away, before the order collector rebuilds
                    // the chips from the interactor.
                    it.copy(chips = _uiState.value.chips.map { chips ->
                        chips.copy(isSelected = chips.id == OrderType.OPEN.value)
                    })
                }
            }
        ),
        ChipsItemUiState(
            id = OrderType.CLOSED.value,
            title = resourceInteractor.getStringResource(R.string.closed_orders),
            isSelected = selectedOrderType == OrderType.CLOSED,
            size = ChipsSizeState.M,
            onClick = {
                ordersInteractor.setSelectedOrderType(OrderType.CLOSED)
                auditOrdersInteractor.onClickClosedOrders()
                _uiState.update {
                    // Same immediate local selection as the OPEN chip, here for CLOSED.
                    it.copy(chips = _uiState.value.chips.map { chips ->
                        chips.copy(isSelected = chips.id == OrderType.CLOSED.value)
                    })
                }
            }
        )
    )

    /**
     * Passed into the state as a function reference, so the UI calls it without holding the view
     * model.
     */
    private fun onClickAllOrders() {
        // The audit event is recorded before the navigation request is set.
        auditOrdersInteractor.onClickAllOrders()
        coordinatorInteractor.setNavigateObject(ComposeScreen.OrdersScreen)
    }
}
