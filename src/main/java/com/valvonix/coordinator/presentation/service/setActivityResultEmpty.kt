package com.valvonix.coordinator.presentation.service

/** Sets a `null` activity result. */
internal suspend fun CoordinatorService.setActivityResultEmpty() {
    // Null here differs from the empty array the uri and camera setters pass.
    webViewInteractor.setActivityResult(null)
}
