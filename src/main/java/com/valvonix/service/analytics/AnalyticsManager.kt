/*
 * Forwards analytics calls to Firebase Analytics and the Facebook app-events logger, which are
 * injected through the constructor. Every method sends the `value` string of an AnalyticsEvent.
 * Firebase events can go with no parameters, with a ready Bundle, or with two parallel string
 * lists that are turned into a Bundle first.
 */
package com.valvonix.service.analytics

import android.os.Bundle
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics

class AnalyticsManager(private val firebase: FirebaseAnalytics, private val facebookLogger: AppEventsLogger) : IAnalyticsManager {
    override fun sendFacebookEvent(event: AnalyticsEvent) {
        facebookLogger.logEvent(event.value)
    }

    override fun sendFirebaseUserProperty(tag: String, arg: String) {
        firebase.setUserProperty(tag, arg)
    }

    override fun sendFirebaseEvent(event: AnalyticsEvent) {
        firebase.logEvent(event.value, null)
    }

    /**
     * `params` and `values` are paired by index; for example params [a, b] and values [1, 2]
     * become a=1 and b=2.
     */
    override fun sendFirebaseEventWithParams(event: AnalyticsEvent, params: List<String>, values: List<String>) {
        val bundle = configFirebaseEvent(params = params, values = values)

        firebase.logEvent(event.value, bundle)
    }

    override fun sendFirebaseEventWithBundle(event: AnalyticsEvent, args: Bundle) {
        firebase.logEvent(event.value, args)
    }

    private fun configFirebaseEvent(params: List<String>, values: List<String>): Bundle {
        val bundle = Bundle()

        // zip stops at the shorter list, so params [a, b, c] with values [1, 2] drop c. A repeated
        // key keeps the value of its last occurrence.
        params.zip(values).forEach { (key, value) -> bundle.putString(key, value) }

        return bundle
    }
}
