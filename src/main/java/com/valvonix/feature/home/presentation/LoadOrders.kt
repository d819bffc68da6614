package com.valvonix.feature.home.presentation

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull

internal suspend fun HomeScreenVM.loadOrdersTask(pullToRefresh: Boolean) {

    // Orders load here only on pull to refresh (the realtime service loads them otherwise) and
    // only when the orders feature is allowed.
    if (!pullToRefresh) return
    if (!allowedFeaturesInteractor.isAllowedOrders()) return

    // load orders once, ignoring failures
    ordersInteractor.loadOrders()
        .catch {
        }
        .firstOrNull()
}
