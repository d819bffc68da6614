/*
 * Routes startup navigation after a brief delay, to either the blocked-user screen or the main
 * view.
 */
package com.valvonix.coordinator.presentation.service

import com.valvonix.domain.coordinator.entity.ActivityScreen
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.firstOrNull

internal suspend fun CoordinatorService.handleBlockedUserNavigation(
    isLoggedIn: Boolean
) {
    delay(100)
    val isBlockedUser = userDataStoreInteractor.blockedUserFlow.firstOrNull()

    // Both a null flag (flow ended without a value) and false lead to the main view.
    if (isBlockedUser == true) {
        coordinatorInteractor.setNavigateObject(ActivityScreen.BlockUserScreen)
    } else {
        coordinatorInteractor.setNavigateObject(ActivityScreen.MainView(false, appStartIntent))
        appStartIntent = null
    }
}
