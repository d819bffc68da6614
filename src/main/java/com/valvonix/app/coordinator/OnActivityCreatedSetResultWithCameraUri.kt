/*
 * Reports the camera image URI to the web view as a one-element activity result array.
 */
package com.valvonix.app.coordinator

internal suspend fun setActivityResultFromCameraUri(coordinator: Coordinator) {
    // When there is no camera URI, this gives an empty array, not the null used in the
    // empty-result case.
    val uri = coordinator.cameraImageUri?.let {
        arrayOf(it)
    } ?: arrayOf()

    coordinator.webViewInteractor.setActivityResult(uri)
}
