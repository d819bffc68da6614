/*
 * Queues screens for MainView from the start intent's deep link, or otherwise from notification
 * navigation, and runs pending navigation at once if MainView is already resumed.
 */
package com.valvonix.app.coordinator

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class CoordinatorDeepLinkCollector(
    private val coordinator: Coordinator,
    private val scope: CoroutineScope
) {
    suspend operator fun invoke(value: Boolean) {
        val deepLinkList = coordinator.deepLinkHandleInteractor.handleDeepLink(coordinator.appStartIntent)
        val notificationNavigateList = coordinator.notificationInteractor
            .processedNotificationNav(coordinator.application.applicationContext, coordinator.appStartIntent)
        // Deep-link screens take precedence, and notification screens are queued only when the
        // deep-link list is null or empty.
        if (deepLinkList != null && deepLinkList.isNotEmpty()) {
            for (screen in deepLinkList) {
                coordinator.pendingNavigateForMainView.add(screen)
            }
        } else if (notificationNavigateList != null) {
            for (screen in notificationNavigateList) {
                coordinator.pendingNavigateForMainView.add(screen)
            }
        }

        // If MainView is already resumed, trigger processing immediately.
        if (coordinator.isMainViewResumedFlow.value) {
            // Runs on the IO dispatcher within the given scope, so invoke returns without waiting
            // for navigation to finish.
            scope.launch(Dispatchers.IO) {
                coordinator.handlePendingNavigation()
            }
        }
    }
}
