package com.valvonix.shell

import com.google.firebase.FirebaseApp
import com.valvonix.Launcher
import com.valvonix.presentation.app.App
import com.valvonix.presentation.ui.LaunchActivity
import io.sentry.Sentry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.security.Security

@RunWith(RobolectricTestRunner::class)
class LaunchActivityTest {

    @Test
    fun launchRunsAppAndInitializersAndKeepsTheSplash() {
        val activity = Robolectric.buildActivity(LaunchActivity::class.java, Launcher().launcherIntent()).setup().get()

        // App.onCreate ran: the manifest's App, with Conscrypt put first among the security providers
        assertTrue(activity.application is App)
        assertEquals("Conscrypt", Security.getProviders()[0].name)
        // the androidx.startup initializers ran
        assertNotNull(GlobalContext.getOrNull())
        assertTrue(Sentry.isEnabled())
        assertTrue(FirebaseApp.getApps(activity).isNotEmpty())
        // installSplashScreen with its keep-on-screen condition holds back the first frame
        assertFalse(activity.window.decorView.viewTreeObserver.dispatchOnPreDraw())
    }
}
