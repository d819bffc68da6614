package com.valvonix.app.coordinator

import android.net.Uri
import android.os.Bundle

internal suspend fun handleActivityCreated(
    coordinator: Coordinator,
) {
    val startIntentData: Uri? = coordinator.appStartIntent?.data
    val startIntentExtras: Bundle? = coordinator.appStartIntent?.extras

    val isNotificationIntent = coordinator.notificationInteractor.isNotificationIntent(coordinator.appStartIntent)
    val isDeepLinkIntent = coordinator.deepLinkHandleInteractor.isHandleDeepLink(coordinator.appStartIntent)

    // A null start intent leaves both values null, so the splash is kept.
    if ((startIntentData != null || startIntentExtras != null) &&
        !isDeepLinkIntent &&
        !isNotificationIntent) {
        // App launched with intent data that is neither a notification nor a deep link

        // Cancel splash
        coordinator.isSplashViewShowedFlow.emit(false)
    }

    // Emitted on every path, after any splash cancellation above.
    coordinator.isLaunchActivityCreateFlow.emit(true)
}
