/*
 * Pauses 100 ms, reads the first blocked-user flag and routes the coordinator to the block screen
 * or to the main view.
 */
package com.valvonix.app.coordinator

import com.valvonix.domain.coordinator.ActivityScreen
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.firstOrNull

internal class CoordinatorBlockedUserCheck(
    private val coordinator: Coordinator
) {
    suspend operator fun invoke(value: Boolean) {
        delay(100)
        // If the flow completes without a value, the user is treated as not blocked.
        val isBlocked = coordinator.userDataStoreInteractor.blockedUserFlow.firstOrNull() ?: false
        if (isBlocked) {
            coordinator.coordinatorInteractor.navigateObject = ActivityScreen.BlockUserScreen
        } else {
            coordinator.coordinatorInteractor.navigateObject = ActivityScreen.MainView(
                false,
                coordinator.appStartIntent
            )
            // Cleared so the start intent is handed to MainView only once.
            coordinator.appStartIntent = null
        }
    }
}
