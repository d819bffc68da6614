/*
 * Packs an event, its parameters and its target providers into one Triple and hands it to
 * analyticsRepository for sending.
 */
package com.valvonix.domain.analytics.interactor

import androidx.collection.ArrayMap
import com.valvonix.domain.analytics.data.AnalyticProvider
import com.valvonix.domain.analytics.data.AnalyticsEvent

internal suspend fun AnalyticsInteractor.sendEvent(
    id: AnalyticsEvent,
    parameters: ArrayMap<String, Any?>,
    providers: List<AnalyticProvider>
) {
    analyticsRepository.sendEvent(Triple(id, parameters, providers))
}
