package com.valvonix.coordinator.presentation.service

/** Marks the notification permission as requested. */
internal suspend fun CoordinatorService.markNotificationPermissionRequested() {
    userDataStoreInteractor.setNotificationPermissionRequested(true)
}
