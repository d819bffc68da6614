package com.valvonix.coordinator.presentation.service

import android.net.Uri

/** Sets an activity result from [uri]. */
internal suspend fun CoordinatorService.setActivityResultFromUri(uri: Uri?) {
    // A null uri yields an empty array, never a null result.
    val files = uri?.let { arrayOf<Uri?>(it) } ?: emptyArray()
    webViewInteractor.setActivityResult(files)
}
