/*
 * Checks that the app's Firebase startup initializer, called by hand, leaves a default FirebaseApp
 * behind and turns Firebase Performance collection off.
 */
package com.valvonix.sdk

import android.app.Application
import com.google.firebase.FirebaseApp
import com.google.firebase.perf.FirebasePerformance
import com.valvonix.presentation.app.initializer.FirebaseInitializer
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FirebaseStartTest {

    @Test
    fun startupInitializerSetsUpFirebaseOfflineWithPerformanceCollectionOff() {
        FirebaseInitializer().create(RuntimeEnvironment.getApplication())

        // getInstance throws IllegalStateException when no default app exists, so this call alone
        // asserts that create made one.
        FirebaseApp.getInstance()
        assertFalse(FirebasePerformance.getInstance().isPerformanceCollectionEnabled)
    }
}
