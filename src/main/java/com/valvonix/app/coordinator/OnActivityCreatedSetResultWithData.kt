/*
 * Reports a given URI to the web view as a one-element activity result array.
 */
package com.valvonix.app.coordinator

import android.net.Uri

internal suspend fun setActivityResultFromUri(coordinator: Coordinator, stringUri: Uri?) {
    // A null URI gives an empty array rather than null.
    val uri = stringUri?.let {
        arrayOf(it)
    } ?: arrayOf()

    coordinator.webViewInteractor.setActivityResult(uri)
}
