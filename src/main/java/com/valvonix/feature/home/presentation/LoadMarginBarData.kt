package com.valvonix.feature.home.presentation

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull

/**
 * Fetches only on pull to refresh (the realtime service loads it otherwise) and only when orders
 * are allowed.
 */
internal suspend fun HomeScreenVM.loadMarginBarDataTask(pullToRefresh: Boolean) {
    if (!pullToRefresh) return
    if (!allowedFeaturesInteractor.isAllowedOrders()) return

    // fetch the user profile once, ignoring failures
    agoraInteractor.getUserProfile()
        .catch {
        }
        .firstOrNull()
}
