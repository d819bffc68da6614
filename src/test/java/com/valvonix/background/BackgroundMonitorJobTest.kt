package com.valvonix.background

import com.valvonix.Launcher
import com.valvonix.StandInTest
import com.valvonix.domain.app.interactor.IsAppBackgroundInteractor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** AppBackgroundMonitorService follows the app's own activities to the background and back. */
@RunWith(RobolectricTestRunner::class)
class BackgroundMonitorJobTest : StandInTest() {

    @Test
    fun foregroundAndBackgroundFollowTheActivities() {
        val launcher = Launcher().start()
        val background = IsAppBackgroundInteractor()
        assertEquals(false, background.isAppBackground)

        val main = launcher.controllers.last()
        // a pause alone (a system dialog over the screen) does not leave the foreground
        main.pause()
        launcher.run()
        assertEquals(false, background.isAppBackground)
        main.stop()
        launcher.run()
        assertEquals(true, background.isAppBackground)
        main.restart().resume()
        launcher.run()
        assertEquals(false, background.isAppBackground)
    }
}
