/*
 * Contract for a tracker that records one analytics event with optional parameters.
 */
package com.valvonix.domain.analytics.trackers

import androidx.collection.ArrayMap
import com.valvonix.domain.analytics.data.AnalyticsEvent

interface AnalyticsTracker {
    fun trackEvent(event: AnalyticsEvent, parameters: ArrayMap<String, Any?>?)
}
