/*
 * Keeps one process-wide shared flow in its companion object, so every repository instance emits
 * to and exposes the same stream of URI arrays.
 */
package com.valvonix.domain.webview.repository

import android.net.Uri
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class WebViewRepository {

    suspend fun setActivityResult(uris: Array<Uri?>?) {
        _activityResult.emit(uris)
    }

    val activityResult: SharedFlow<Array<Uri?>?>
        get() = _activityResult

    companion object {
        private val _activityResult = MutableSharedFlow<Array<Uri?>?>()
    }
}
