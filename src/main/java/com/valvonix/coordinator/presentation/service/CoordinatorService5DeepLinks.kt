/*
 * Queues navigation targets derived from the start intent for the main view. Only when the main
 * view is already resumed does it launch pending-navigation handling on the IO dispatcher.
 */
package com.valvonix.coordinator.presentation.service

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun CoordinatorService.handleDeepLinkNavigation(
    serviceScope: CoroutineScope,
    isLoggedIn: Boolean
) {
    val deeplinkNavigate = deepLinkHandleInteractor.handleDeepLink(appStartIntent)
    val notificationNavigation =
        notificationInteractor.processedNotificationNav(application.applicationContext, appStartIntent)

    // Deep-link targets take precedence over notification targets
    when {
        // An empty deep-link list counts as absent, so notification targets are queued instead.
        // When neither source yields targets, nothing is added.
        !deeplinkNavigate.isNullOrEmpty() -> {
            for (item in deeplinkNavigate) {
                pendingNavigateForMainView.add(item)
            }
        }

        notificationNavigation != null -> {
            for (item in notificationNavigation) {
                pendingNavigateForMainView.add(item)
            }
        }
    }
    if (isMainViewResumedFlow.value) {
        serviceScope.launch(Dispatchers.IO) {
            handlePendingNavigation()
        }
    }
}
