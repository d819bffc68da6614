package com.valvonix.presentation.service

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.collection.ArrayMap
import com.valvonix.domain.analytics.data.AnalyticsEvent
import com.valvonix.domain.analytics.data.AnalyticsFields
import com.valvonix.domain.analytics.interactor.AnalyticsInteractor
import com.valvonix.domain.app.interactor.IsAppBackgroundInteractor
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import timber.log.Timber

class AppBackgroundMonitorService(val app: Application) {
    private val isAppBackgroundInteractor =
        IsAppBackgroundInteractor()
    private val coordinator = CoordinatorInteractor()
    private val appOpenedName = "App Opened"
    private val appHiddenName = "App Hidden"

    init {
        // Collection runs in GlobalScope for the life of the process and is never cancelled.
        GlobalScope.launch { monitorIsAppBackgroundFlow() }
        subscribeActivityLifecycle()
    }

    private suspend fun monitorIsAppBackgroundFlow() {
        isAppBackgroundInteractor.isAppBackgroundFlow.collect {
            // Each change waits for the first screenObject value, so an event is sent only once
            // the coordinator provides one.
            val action = coordinator.screenObject.first()
            val from = action::class.java.simpleName
            // true means the app went to the background.
            val name = if (it) appHiddenName else appOpenedName
            Timber.d("APP: $name")
            AnalyticsInteractor.sendEvent(
                AnalyticsEvent.EVENT,
                params = ArrayMap<String, Any?>().apply {
                    put(AnalyticsFields.NAME.value, name)
                    put(AnalyticsFields.FROM.value, from)
                }
            )
            // On return to the foreground, the open event for the current screen is sent again, if
            // there is one.
            if (!it) coordinator.getCurrentScreen()?.let { AnalyticsInteractor.sendEventOpenScreen(it) }
        }
    }

    private fun isNativeActivityApp(activity: Activity): Boolean {
        // Only activities whose class name contains "com.valvonix" affect the background state.
        // Other activities neither set nor clear it.
        return activity.componentName.className.contains("com.valvonix")
    }

    private fun subscribeActivityLifecycle() {
        app.registerActivityLifecycleCallbacks(object: Application.ActivityLifecycleCallbacks {
            // App activities that are started. A finishing one no longer keeps the app in the
            // foreground.
            private val started = mutableSetOf<Activity>()

            override fun onActivityCreated(act: Activity, p1: Bundle?) {}

            override fun onActivityStarted(act: Activity) {
                if (isNativeActivityApp(act)) started += act
            }

            override fun onActivityResumed(act: Activity) {
                Timber.d("APP: onActivityResumed $act")
                if (!isNativeActivityApp(act)) return
                isAppBackgroundInteractor.setIsAppBackground(false)
            }

            // When moving between two of the app's own activities, the new one starts before the
            // old one stops, so the state becomes true only when no app activity is started.
            override fun onActivityPaused(act: Activity) {
                Timber.d("APP: onActivityPaused $act")
            }

            // A configuration change stops and recreates the activity; that is no leaving.
            override fun onActivityStopped(act: Activity) {
                if (!isNativeActivityApp(act)) return
                started -= act
                if (!act.isChangingConfigurations && started.none { !it.isFinishing }) {
                    isAppBackgroundInteractor.setIsAppBackground(true)
                }
            }

            override fun onActivitySaveInstanceState(act: Activity, p1: Bundle) {}

            override fun onActivityDestroyed(act: Activity) {
                started -= act
            }
        })
    }
}
