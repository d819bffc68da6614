package com.valvonix.shell

import com.valvonix.Launcher
import com.valvonix.signIn
import com.valvonix.StandInTest
import com.valvonix.resource.R
import com.valvonix.backend.BackendStandIn
import com.valvonix.domain.coordinator.entity.ComposeBottomSheet
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.data_store.user.UserDataStoreInteractor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.UUID

/** A logged-in user with a PIN starts the app from the launcher. */
@RunWith(RobolectricTestRunner::class)
class ShellLoggedInTest : StandInTest() {

    private val coordinator = CoordinatorInteractor()
    private fun string(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    /**
     * The NavHost starts on Home; a bottom sheet opens and closes; the PIN is asked when the app comes back to the
     * front after longer than the PIN keeps; the no-internet overlay shows when the server can't be reached.
     */
    @Test
    fun homeSheetPinLockAndOffline() {
        val email = "${UUID.randomUUID()}@example.com"
        BackendStandIn.addUser(email, "secret12")
        signIn(email)
        val launcher = Launcher().start()
        assertEquals(ComposeScreen.HomeScreen(), coordinator.getCurrentScreen())

        coordinator.setNavigateObject(ComposeBottomSheet.TechnicalWorkSheet)
        launcher.run()
        assertTrue(string(R.string.technical_work_sheet_title) in launcher.texts())
        coordinator.setNavigateObject(ComposeBottomSheet.CloseBS)
        launcher.run()
        assertFalse(string(R.string.technical_work_sheet_title) in launcher.texts())

        val main = launcher.controllers.last()
        main.pause().stop()
        launcher.run()
        runBlocking { UserDataStoreInteractor().setSwitchingAppToBackgroundDateInMs(System.currentTimeMillis() - 400_000) }
        main.restart().resume()
        launcher.run()
        val pin = ShadowDialog.getLatestDialog()
        assertTrue(pin.isShowing)
        "2580".forEach { launcher.click(it.toString()) }
        launcher.run()
        assertFalse(pin.isShowing)

        // the server stops listening at once; the app's open sockets may keep its queue from draining in time
        runCatching { BackendStandIn.stop() }
        launcher.run(Duration.ofSeconds(20))
        assertTrue(string(R.string.no_internet_connection) in launcher.texts())
    }
}
