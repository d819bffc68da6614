/*
 * Passes URI arrays from a suspending setter to collectors through one flow that all repository
 * instances share.
 */
package com.valvonix.webview.domain.repository

import android.net.Uri
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class WebViewRepository {

    companion object {
        /**
         * With no replay or buffer, emit suspends until every collector takes the value, and
         * values emitted while nothing collects are lost.
         */
        private val _activityResult = MutableSharedFlow<Array<Uri>>()
    }

    suspend fun setActivityResult(uris: Array<Uri>) {
        _activityResult.emit(uris)
    }

    fun getActivityResult(): SharedFlow<Array<Uri>> = _activityResult
}
