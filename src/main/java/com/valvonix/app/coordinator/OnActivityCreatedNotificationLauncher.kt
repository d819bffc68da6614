/*
 * Marks notification permission as requested by storing true in the user data store.
 */
package com.valvonix.app.coordinator

internal suspend fun requestNotificationPermission(coordinator: Coordinator,) {
    coordinator.userDataStoreInteractor.setNotificationPermissionRequested(
        true,
    )
}
