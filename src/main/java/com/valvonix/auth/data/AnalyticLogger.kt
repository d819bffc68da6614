/*
 * Sends AppsFlyer events for login and completed registration. Each call logs its fixed event name
 * with an empty value map, using the context supplied at construction.
 */
package com.valvonix.auth.data

import android.content.Context
import com.appsflyer.AppsFlyerLib

class AnalyticLogger(private val appsFlyer: AppsFlyerLib, private val context: Context) {

    private enum class AnalyticEvents(val type: String) {

        AUTHORIZATION("af_login"),
        REGISTRATION("af_complete_registration")
    }

    fun logRegistration() {
        appsFlyer.logEvent(context, AnalyticEvents.REGISTRATION.type, emptyMap())
    }

    fun logAuthorization() {
        appsFlyer.logEvent(context, AnalyticEvents.AUTHORIZATION.type, emptyMap())
    }
}
