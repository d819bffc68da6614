/*
 * Checks when ReminderInteractor.shouldShow is true: never while REGISTRATION_SSO_ADD_REG is
 * missing, and once the flag is on, only if no showing is recorded within the last day. Koin is
 * started with appModule over a fresh DataStoreFactory. Each check builds a new interactor, so
 * every answer comes from the stored feature list and last-shown time.
 */
package com.valvonix.home

import android.app.Application
import com.valvonix.core.data.DataStoreFactory
import com.valvonix.di.appModule
import com.valvonix.domain.attributes.data.local.repository.AllowedFeaturesRepository
import com.valvonix.domain.attributes.domain.model.AllowedFeatures
import com.valvonix.domain.data_store.user.UserDataStoreInteractor
import com.valvonix.feature.home.domain.interactor.ReminderInteractor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The "user restricted" reminder sheet home shows after an add-registration: only with the feature on,
 * then once a day.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RestrictedReminderRulesTest {

    @After
    fun tearDown() {
        GlobalContext.stopKoin()
    }

    @Test
    fun dueOnceADayWhileTheFeatureIsOn() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        DataStoreFactory(app)
        // startKoin refuses to start while a context is running, so any earlier one is stopped
        // first.
        GlobalContext.stopKoin()
        startKoin { androidContext(app); modules(appModule) }
        val features = AllowedFeaturesRepository()

        features.setFeatureFromServer(emptyList())
        // With an empty feature list the reminder is never due.
        assertEquals(false, ReminderInteractor().shouldShow())

        features.setFeatureFromServer(listOf(AllowedFeatures.REGISTRATION_SSO_ADD_REG.name))
        // With the flag on and nothing recorded as shown, it is due.
        assertEquals(true, ReminderInteractor().shouldShow())

        ReminderInteractor().markShown()
        // markShown records the current time, so the same day it is no longer due.
        assertEquals(false, ReminderInteractor().shouldShow())

        // 25 × 60 × 60 × 1000 is 90,000,000 ms, 25 hours back, which is past the one-day gap, so
        // the reminder is due again.
        UserDataStoreInteractor().setAddRegReminderLastShownAtMs(System.currentTimeMillis() - 25 * 60 * 60 * 1000L)
        assertEquals(true, ReminderInteractor().shouldShow())
    }
}
