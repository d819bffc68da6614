/*
 * Passes a null activity result to the web view interactor.
 */
package com.valvonix.app.coordinator

internal suspend fun setEmptyActivityResult(coordinator: Coordinator) {
    coordinator.webViewInteractor.setActivityResult(null)
}
