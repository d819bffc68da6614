package com.valvonix.background

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import com.valvonix.Launcher
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/**
 * The device's network reports itself usable and not blocked to whoever listens (WorkManager's network constraint
 * does); Robolectric tells listeners only of capability changes and never of the blocked state, so each wait step
 * reports both.
 */
internal fun networkUp() {
    val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
    val capabilities = ShadowNetworkCapabilities.newInstance()
    // every capability the platform defines (Android 15's requests also ask for NOT_BANDWIDTH_CONSTRAINED)
    (0..40).forEach { runCatching { shadowOf(capabilities).addCapability(it) } }
    shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
    shadowOf(manager).setNetworkCallbacksEnabled(true)
    shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    shadowOf(manager).networkCallbacks.forEach { it.onBlockedStatusChanged(manager.activeNetwork!!, false) }
}

/** Waits (main looper and background threads) until [get] gives a value, for at most 30 s. */
internal fun <T> awaitValue(get: () -> T?): T {
    repeat(300) {
        get()?.let { return it }
        networkUp()
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(100)
    }
    return get() ?: throw AssertionError("nothing came in 30 s")
}

/** Runs the app until [done] holds, for at most 30 s of app time. */
internal fun Launcher.until(done: () -> Boolean) {
    repeat(300) {
        if (done()) return
        networkUp()
        run(Duration.ofMillis(100))
    }
    throw AssertionError("not done in 30 s")
}
