/*
 * Abstracts the analytics sink so callers depend on this contract rather than on Firebase or
 * Facebook directly. AnalyticsManager is the implementation shown here.
 */
package com.valvonix.service.analytics

import android.os.Bundle

interface IAnalyticsManager {
    fun sendFacebookEvent(event: AnalyticsEvent)
    fun sendFirebaseUserProperty(tag: String, arg: String)
    fun sendFirebaseEvent(event: AnalyticsEvent)
    fun sendFirebaseEventWithParams(event: AnalyticsEvent, params: List<String>, values: List<String>)
    fun sendFirebaseEventWithBundle(event: AnalyticsEvent, args: Bundle)
}
