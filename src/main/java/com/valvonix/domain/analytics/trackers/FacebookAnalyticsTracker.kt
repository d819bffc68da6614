/*
 * Sends analytics events to a Facebook AppEventsLogger that is built once from the application
 * context. Both the direct sendEvent call and the AnalyticsTracker trackEvent path log only the
 * event's value as the event name.
 */
package com.valvonix.domain.analytics.trackers

import android.app.Application
import androidx.collection.ArrayMap
import com.valvonix.domain.analytics.data.AnalyticsEvent
import com.facebook.appevents.AppEventsLogger

class FacebookAnalyticsTracker(application: Application) : AnalyticsTracker {

    private val instance = AppEventsLogger.newLogger(application.applicationContext)

    fun sendEvent(event: AnalyticsEvent) {
        instance.logEvent(
            event.value
        )
    }

    override fun trackEvent(event: AnalyticsEvent, parameters: ArrayMap<String, Any?>?) {
        instance.logEvent(
            event.value
        )
    }
}
