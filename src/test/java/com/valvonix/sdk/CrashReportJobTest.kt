package com.valvonix.sdk

import com.valvonix.Launcher
import com.valvonix.StandInTest
import com.valvonix.domain.analytics.data.AnalyticsFields
import com.valvonix.domain.analytics.interactor.AnalyticsInteractor
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import timber.log.Timber
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A crash on a background thread goes through the app's handler (its error_kill_app analytics event, which AnalyticsService
 * hands to the Firebase Analytics and AppsFlyer trackers) to Sentry and Crashlytics, which write their reports; the screen stays.
 */
@RunWith(RobolectricTestRunner::class)
class CrashReportJobTest : StandInTest() {

    @Test
    fun backgroundCrashIsReportedAndTheScreenStays() {
        val app = RuntimeEnvironment.getApplication()
        val logged = CopyOnWriteArrayList<String>()
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { logged += message }
        })
        val launcher = Launcher().start()
        val events = CopyOnWriteArrayList<Any?>()
        GlobalScope.launch(start = CoroutineStart.UNDISPATCHED) { AnalyticsInteractor.getEvents().collect { events += it.second[AnalyticsFields.NAME.value] } }
        val reports = File(app.filesDir, ".crashlytics.v3/${app.packageName}/priority-reports")
        assertEquals(0, reports.list().orEmpty().size)

        Thread({ throw IllegalStateException("boom") }, "worker").apply { start(); join() }
        launcher.run()

        assertTrue("error_kill_app" in events)
        // the trackers took these and the splash's events (AnalyticsService logs a tracker that throws)
        assertTrue(logged.none { "Couldn't send analytics event" in it })
        assertTrue(reports.list().orEmpty().isNotEmpty())
        assertTrue(app.cacheDir.walk().any { it.name == "last_crash" })
        assertTrue(app.getString(com.valvonix.feature.onboarding.R.string.im_new_user) in launcher.texts())
    }
}
