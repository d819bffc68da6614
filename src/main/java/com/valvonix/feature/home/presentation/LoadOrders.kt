package com.valvonix.feature.home.presentation

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull

internal suspend fun HomeScreenVM.loadOrders(canSeeIbTrader: Boolean) {

    // Orders load only when IB trader visibility and the orders feature are both allowed.
    if (!canSeeIbTrader) return
    if (!allowedFeaturesInteractor.isAllowedOrders()) return

    // load orders once, ignoring failures
    ordersInteractor.loadOrders()
        .catch {
        }
        .firstOrNull()
}
