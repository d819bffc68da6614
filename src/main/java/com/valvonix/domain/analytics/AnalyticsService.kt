/*
 * Forwards analytics events to Firebase and AppsFlyer trackers. On construction it starts two
 * coroutines on an IO scope. One takes queued events from AnalyticsInteractor and passes each to
 * the providers listed with it. The other keeps the Firebase user id property current. It also
 * hands the AppsFlyer id to the interactor once. The scope combines a SupervisorJob with a handler
 * that ignores errors, so a collector that throws stops quietly and does not cancel the other
 * collector.
 */
package com.valvonix.domain.analytics

import android.app.Application
import androidx.collection.ArrayMap
import com.valvonix.domain.analytics.data.AnalyticProvider
import com.valvonix.domain.analytics.data.AnalyticsEvent
import com.valvonix.domain.analytics.data.AnalyticsEventProperty
import com.valvonix.domain.analytics.interactor.AnalyticsInteractor
import com.valvonix.domain.analytics.trackers.AnalyticsTracker
import com.valvonix.domain.analytics.trackers.AppsFlyerAnalyticsTracker
import com.valvonix.domain.analytics.trackers.FirebaseAnalyticsTracker
import com.valvonix.domain.data_store.user.UserDataStoreInteractor
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import timber.log.Timber

class AnalyticsService(
    application: Application
) : KoinComponent {

    private val coroutineExceptionHandler = CoroutineExceptionHandler { _, _ -> }
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob() + coroutineExceptionHandler)
    private val userDataStoreInteractor: UserDataStoreInteractor = UserDataStoreInteractor()

    private val analyticsAppsFlyer = AppsFlyerAnalyticsTracker(application = application, scope = scope)
    private val analyticsFirebase = FirebaseAnalyticsTracker(application = application)
    private val analyticsInteractor = AnalyticsInteractor

    init {
        scope.launch {
            // Each emission holds the event, its parameters and the target providers. Emissions
            // are handled one at a time, so a slow tracker holds up the next event.
            analyticsInteractor.getEvents().collect { pair ->
                trackEvent(eventType = pair.first, parameters = pair.second, analyticProviders = pair.third)
            }
        }
        scope.launch {
            // distinctUntilChanged resends the property only when the uid actually changes. A null
            // uid is sent as a single space, not skipped.
            userDataStoreInteractor.getUidFlow().distinctUntilChanged().collect { uid ->
                analyticsFirebase.sendFirebaseUserPropertyData(
                    propertyName = AnalyticsEventProperty.USER_UUID.propertyName,
                    userUuid = uid ?: " ")
            }
        }

        // Read only once, here; if AppsFlyer has no id yet, this class never passes one to the
        // interactor later.
        val appsFlyerId = analyticsAppsFlyer.appsFlyerUID
        if (appsFlyerId != null) {
            analyticsInteractor.setAppsFlyerUID(appsFlyerId)
        } else {
            Timber.e("analyticsAppsFlyer.getAppsFlyerUID() appsFlyerId is null")
        }
    }

    /**
     * Each provider is tried on its own, so an exception from one tracker is logged and the rest
     * still receive the event. A provider listed twice gets the event twice.
     */
    private fun trackEvent(eventType: AnalyticsEvent, parameters: ArrayMap<String, Any?>, analyticProviders: List<AnalyticProvider>) {
        for (provider in analyticProviders) {
            try {
                tracker(provider).trackEvent(eventType, parameters)
            } catch (ex: Exception) {
                Timber.e("Couldn't send analytics event ($eventType) - with exception:\n $ex")
            }
        }
    }

    /**
     * The when is exhaustive over the enum, so adding a provider fails to compile until it is
     * mapped here.
     */
    private fun tracker(provider: AnalyticProvider): AnalyticsTracker {
        return when (provider) {
            AnalyticProvider.Firebase -> analyticsFirebase
            AnalyticProvider.AppsFlyer -> analyticsAppsFlyer
        }
    }
}
