package com.valvonix.feature.home.presentation

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull

/**
 * Returns without fetching unless IB trader visibility and orders are both allowed.
 */
internal suspend fun HomeScreenVM.loadMarginBarData(canSeeIbTrader: Boolean) {
    if (!canSeeIbTrader) return
    if (!allowedFeaturesInteractor.isAllowedOrders()) return

    // fetch the user profile once, ignoring failures
    agoraInteractor.getUserProfile()
        .catch {
        }
        .firstOrNull()
}
