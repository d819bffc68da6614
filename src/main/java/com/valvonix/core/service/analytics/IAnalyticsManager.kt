/*
 * Reporting contract that AnalyticsManager implements by handing each AnalyticsEvent's value to
 * Firebase or the Facebook logger. uuid defaults to null, so callers may omit it.
 */
package com.valvonix.core.service.analytics

import android.os.Bundle

interface IAnalyticsManager {

    fun sendFacebookEvent(event: AnalyticsEvent)
    fun sendFirebaseUserProperty(tag: String, arg: String)
    fun sendFirebaseEvent(event: AnalyticsEvent, uuid: String? = null)
    fun sendFirebaseEventWithParams(event: AnalyticsEvent, params: List<String>, values: List<String>)
    fun sendFirebaseEventWithBundle(event: AnalyticsEvent, args: Bundle)
}
