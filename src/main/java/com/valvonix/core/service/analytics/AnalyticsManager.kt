/*
 * Forwards analytics calls to the Firebase and Facebook loggers passed to its constructor. Each
 * event method sends the AnalyticsEvent's value as the event name.
 */
package com.valvonix.core.service.analytics

import android.os.Bundle
import androidx.core.os.bundleOf
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics

internal class AnalyticsManager(
    private val firebase: FirebaseAnalytics,
    private val facebookLogger: AppEventsLogger
) : IAnalyticsManager {

    override fun sendFacebookEvent(event: AnalyticsEvent) {
        facebookLogger.logEvent(event.value)
    }

    override fun sendFirebaseUserProperty(tag: String, arg: String) {
        firebase.setUserProperty(tag, arg)
    }

    override fun sendFirebaseEvent(event: AnalyticsEvent, uuid: String?) {
        // When uuid is null, bundleOf still stores the user_uuid key, with a null string as its
        // value.
        firebase.logEvent(event.value, bundleOf(AnalyticsEventProperty.USER_UUID.propertyName to uuid))
    }

    override fun sendFirebaseEventWithParams(event: AnalyticsEvent, params: List<String>, values: List<String>) {
        firebase.logEvent(event.value, configFirebaseEvent(params, values))
    }

    override fun sendFirebaseEventWithBundle(event: AnalyticsEvent, args: Bundle) {
        firebase.logEvent(event.value, args)
    }

    /**
     * zip stops at the shorter list, so params [a, b, c] with values [1, 2] give {a=1, b=2} and c
     * is dropped. A repeated param name keeps its last value, and empty lists give an empty
     * Bundle.
     */
    private fun configFirebaseEvent(params: List<String>, values: List<String>): Bundle =
        Bundle().apply { params.zip(values).forEach { putString(it.first, it.second) } }
}
