/*
 * Starts the app by showing the splash screen and running the main initializer through AndroidX
 * Startup, then finishes the launch trace once the main thread reaches a posted task after
 * creation.
 */
package com.valvonix.presentation.ui

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.startup.AppInitializer

import com.valvonix.domain.analytics.trackers.Trace
import com.valvonix.presentation.app.initializer.MainInitializer

class LaunchActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash is installed before super.onCreate, as the splash screen library requires;
        // the condition is evaluated while the splash shows.
        installSplashScreen()
            .setKeepOnScreenCondition(
                condition = { shouldKeepSplashOnScreen() }
            )

        // Runs synchronously on the main thread, so initialization completes before the activity's
        // own creation continues.
        AppInitializer.getInstance(this).initializeComponent(MainInitializer::class.java)

        super.onCreate(savedInstanceState)
        // Posting defers finishing the trace until onCreate has returned and the main thread
        // reaches the queued task.
        window.decorView.post { finishLaunchTrace() }
    }

    private companion object {

        private fun shouldKeepSplashOnScreen(): Boolean {
            // Always true, so the splash is kept on screen for as long as this activity is shown.
            return true
        }

        private fun finishLaunchTrace() {
            Trace.LAUNCH.finish()
        }
    }
}
