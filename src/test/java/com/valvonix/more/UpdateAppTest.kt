/*
 * Drives the update screen twice through the running app. Each round sets the availability the
 * update check reports, asks the coordinator to navigate to the screen, waits for the button label
 * for that state and clicks it. With no newer build, the click must leave the coordinator on the
 * screen it showed before the update screen was pushed. With a newer build, the click must leave a
 * time in the interactor's last-offered flow. Availability is set before each navigation, so the
 * screen finds the intended state when it opens.
 */
package com.valvonix.more

import com.valvonix.Launcher
import com.valvonix.StandInTest
import com.valvonix.backend.BackendStandIn
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.update.domain.SourceUpdateType
import com.valvonix.domain.update.domain.UpdateState
import com.valvonix.domain.update.domain.interactor.CheckUpdateInteractor
import com.valvonix.feature.common.R
import com.valvonix.signIn
import java.util.UUID
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The update app screen: with no newer build in the store its button only goes back; once the
 * store has one, its button starts the store's update flow.
 */
@RunWith(RobolectricTestRunner::class)
class UpdateAppTest : StandInTest() {

    @Test
    fun updateOnlyWhenTheStoreHasANewerBuild() {
        // The application context is used only to resolve the button labels from string resources,
        // so the test follows whatever the resources hold.
        val app = RuntimeEnvironment.getApplication()
        val email = "${UUID.randomUUID()}@example.com"
        BackendStandIn.addUser(email, "secret12")
        signIn(email)
        val launcher = Launcher().start()
        val coordinator = CoordinatorInteractor()
        // Read after launch and before the update screen is pushed, so the first assertion can
        // check that the button returned to exactly this screen.
        val start = coordinator.getCurrentScreen()
        // This state differs from the second one only in its first argument, which is the one the
        // two halves of the test set apart.
        CheckUpdateInteractor.setAvailableNewVersion(UpdateState(false, false, SourceUpdateType.PLAY_MARKET))
        coordinator.setNavigateObject(ComposeScreen.UpdateAppScreen)
        val notAvailable = app.getString(R.string.update_app_btn_update_not_available)
        // await polls until the label appears in the screen's texts, then clicks it; its first
        // argument names the wait in a timeout failure.
        launcher.await("the update screen") { notAvailable in it }.click(notAvailable)
        assertEquals(start, coordinator.getCurrentScreen())

        // Only the first flag flips to true; the source stays PLAY_MARKET, so the button label is
        // the only thing that changes.
        CheckUpdateInteractor.setAvailableNewVersion(UpdateState(true, false, SourceUpdateType.PLAY_MARKET))
        coordinator.setNavigateObject(ComposeScreen.UpdateAppScreen)
        val available = app.getString(R.string.update_app_btn_update_available)
        launcher.await("the update button") { available in it }.click(available)
        // the store's update flow starts: it records when it was offered
        assertNotNull(runBlocking { CheckUpdateInteractor.lastShowAppUpdateMs.first() })
    }
}
