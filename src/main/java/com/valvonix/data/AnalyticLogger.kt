/*
 * Sends login and registration-complete events to AppsFlyer, each with an empty parameter map and
 * the injected context.
 */
package com.valvonix.data

import android.content.Context
import com.appsflyer.AppsFlyerLib

class AnalyticLogger constructor(
    private val appsFlyer: AppsFlyerLib,
    private val context: Context
) {

    /**
     * Maps each logged action to the AppsFlyer event name that is sent as the event type.
     */
    private enum class AnalyticEvents(val type: String) {
        AUTHORIZATION("af_login"),
        REGISTRATION("af_complete_registration")
    }

    fun logRegistration() {
        appsFlyer.logEvent(
            context,
            AnalyticEvents.REGISTRATION.type,
            emptyMap()
        )
    }

    fun logAuthorization() {
        appsFlyer.logEvent(
            context,
            AnalyticEvents.AUTHORIZATION.type,
            emptyMap()
        )
    }
}
