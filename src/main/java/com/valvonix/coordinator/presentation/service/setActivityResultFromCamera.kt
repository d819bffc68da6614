package com.valvonix.coordinator.presentation.service

import android.net.Uri

/** Sets an activity result from [cameraImageUri]. */
internal suspend fun CoordinatorService.setActivityResultFromCamera() {
    // Without a camera image uri, an empty array is passed instead.
    val files = cameraImageUri?.let { arrayOf<Uri?>(it) } ?: emptyArray()
    webViewInteractor.setActivityResult(files)
}
