/*
 * Forwards events and a user property to Firebase Analytics, fetching the Firebase instance only
 * on first use.
 */
package com.valvonix.domain.analytics.trackers

import android.app.Application
import androidx.collection.ArrayMap
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import com.valvonix.domain.analytics.data.AnalyticsEvent

/**
 * Sends events and the user property to Firebase Analytics.
 */
class FirebaseAnalyticsTracker(private val application: Application) : AnalyticsTracker {

    private val firebaseAnalytics by lazy { FirebaseAnalytics.getInstance(application) }

    override fun trackEvent(event: AnalyticsEvent, parameters: ArrayMap<String, Any?>?) {
        // Each entry becomes a bundle pair, so bundleOf picks the type per value. A null map sends
        // no bundle.
        firebaseAnalytics.logEvent(event.value, parameters?.let { bundleOf(*it.map { (key, value) -> key to value }.toTypedArray()) })
    }

    /**
     * The uuid is stored as the value of the given property name.
     */
    fun sendFirebaseUserPropertyData(propertyName: String, userUuid: String) {
        firebaseAnalytics.setUserProperty(propertyName, userUuid)
    }
}
