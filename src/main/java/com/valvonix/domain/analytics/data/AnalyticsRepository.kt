package com.valvonix.domain.analytics.data

import androidx.collection.ArrayMap
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * All state lives in the companion object, so every instance shares one event flow and one set of
 * ids.
 */
class AnalyticsRepository {

    val eventFlow: SharedFlow<Triple<AnalyticsEvent, ArrayMap<String, Any?>, List<AnalyticProvider>>>
        get() = _eventFlow

    suspend fun sendEvent(params: Triple<AnalyticsEvent, ArrayMap<String, Any?>, List<AnalyticProvider>>) {
        // The flow is created with no replay or buffer, so emit suspends until current collectors
        // take the event, and events with no collector are lost.
        _eventFlow.emit(params)
    }

    fun setFirebaseAppInstanceId(value: String) {
        appInstanceId = value
    }

    fun getFirebaseAppInstanceId() = appInstanceId

    fun setFirebaseSessionId(sessionId: String) {
        firebaseSessionId = sessionId
    }

    fun getFirebaseSessionId() = firebaseSessionId

    fun setAppsFlyerUID(id: String) {
        appsFlyerId = id
    }

    fun getAppsFlyerUID() = appsFlyerId

    companion object {
        // Shared across all repository instances
        private val _eventFlow = MutableSharedFlow<Triple<AnalyticsEvent, ArrayMap<String, Any?>, List<AnalyticProvider>>>()
        /**
         * Null until the matching setter runs.
         */
        private var appInstanceId: String? = null
        private var appsFlyerId: String? = null
        private var firebaseSessionId: String? = null
    }
}
