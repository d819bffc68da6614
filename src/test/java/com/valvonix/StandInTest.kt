package com.valvonix

import com.valvonix.backend.BackendStandIn
import org.junit.BeforeClass

/** A test class whose app talks to the backend stand-in: it is up before Robolectric creates the app, as the broker's servers are. */
abstract class StandInTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            BackendStandIn.start()
        }
    }
}
