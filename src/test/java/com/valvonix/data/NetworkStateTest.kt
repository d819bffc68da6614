/*
 * Checks that NetworkHandler's internetStateFlow is true when the probe port reaches
 * BackendStandIn and false for port 1. stateWithProbePort sets NetworkSetting.probePort only while
 * the handler is being constructed and then restores it. The result therefore depends on the
 * handler taking the port when it is built.
 */
package com.valvonix.data

import android.app.Application
import com.valvonix.core.network.NetworkSetting
import com.valvonix.core.unclassifiedcommonmodels.NetworkHandler
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The internet state that gates the HTTP queue follows the probe of the host the setting names. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkStateTest {

    @Before
    fun setUp() = StandInSetup.start()

    private fun stateWithProbePort(port: Int): Boolean {
        val standInPort = NetworkSetting.probePort
        NetworkSetting.probePort = port
        val handler = NetworkHandler(StandInSetup.app)
        NetworkSetting.probePort = standInPort
        return try {
            // Takes the first state emitted, with a ten-second limit so a probe that never reports
            // fails the test instead of blocking it.
            runBlocking { withTimeout(10_000) { handler.internetStateFlow.first() } }
        } finally {
            // Cancelling the handler's scope in finally, even after a timeout, stops its
            // coroutines from outliving the test.
            handler.scope.cancel()
        }
    }

    @Test
    fun reachableServerMeansOnline() = assertEquals(true, stateWithProbePort(NetworkSetting.probePort))

    @Test
    fun unreachableServerMeansOffline() = assertEquals(false, stateWithProbePort(1))
}
