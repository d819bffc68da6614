package com.valvonix.coordinator.presentation.service

internal suspend fun CoordinatorService.handleAppStartIntent() {
    // Mark `Splash` view as not shown in case the app start `Intent`
    // has some data or extras inside and it's neither a `DeepLink` nor
    // a notification `Intent`.
    val appStartIntentData = appStartIntent?.data
    val appStartIntentExtras = appStartIntent?.extras
    val isNotificationIntent = notificationInteractor.isNotificationIntent(appStartIntent)
    val isDeepLinkHandled = deepLinkHandleInteractor.isHandleDeepLink(appStartIntent)
    // Data or extras alone is enough. A null intent leaves both null, so the splash flag is not
    // reset.
    val isIntentData = appStartIntentData != null || appStartIntentExtras != null
    if (isIntentData && !isDeepLinkHandled && !isNotificationIntent) {
        isSplashViewShowedFlow.emit(false)
    }
    // This is emitted last and on every path, after any splash reset above.
    isLaunchActivityCreateFlow.emit(true)
}
