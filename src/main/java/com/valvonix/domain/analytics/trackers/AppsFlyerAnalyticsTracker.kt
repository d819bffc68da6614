/*
 * Forwards events to the AppsFlyer SDK singleton under the event's value and exposes the SDK's
 * device id.
 */
package com.valvonix.domain.analytics.trackers

import android.app.Application
import androidx.collection.ArrayMap
import com.appsflyer.AppsFlyerLib
import com.valvonix.domain.analytics.data.AnalyticsEvent
import kotlinx.coroutines.CoroutineScope

/**
 * Sends events to AppsFlyer and gives its device id.
 */
class AppsFlyerAnalyticsTracker(
    private val application: Application,
    private val scope: CoroutineScope,
) : AnalyticsTracker {

    /**
     * Asked from the SDK on each read and not cached.
     */
    val appsFlyerUID: String?
        get() = AppsFlyerLib.getInstance().getAppsFlyerUID(application)

    override fun trackEvent(event: AnalyticsEvent, parameters: ArrayMap<String, Any?>?) {
        // A null map passes null, and otherwise a plain Map copy is sent.
        AppsFlyerLib.getInstance().logEvent(application, event.value, parameters?.toMap())
    }
}
