/*
 * Tests the partner code flow against MoreStandIn, which knows one code during each test. send()
 * builds EnterPartnerCodeVM for a code and fires its send action; the outcome is read from the
 * coordinator's navigation in setup.navigated. A known code leads to the accepted screen, after
 * which PartnerInteractor lists one INITIAL request that turns CANCELED after cancelRequest. An
 * unknown code yields an alert carrying the server's message.
 */
package com.valvonix.more

import android.app.Application
import com.valvonix.backend.MoreStandIn
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.partnership.data.model.PartnerStatus
import com.valvonix.partnership.data.repository.Result
import com.valvonix.partnership.domain.interactor.PartnerInteractor
import com.valvonix.partnership.view.ui.enter_code.EnterPartnerCodeVM
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Applying with a partner code: accepted for a known code, an alert for an unknown one; the open request can be cancelled. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PartnershipTest {
    private val setup = MoreStandInSetup()

    @Before
    fun start() {
        setup.start()
        // Added after the backend has started, and cleared in stop() so the code does not carry
        // over to later tests in the process.
        MoreStandIn.partnerCodes += "IB-2041"
    }

    @After
    fun stop() {
        MoreStandIn.partnerCodes.clear()
        setup.stop()
    }

    private fun send(code: String) {
        val vm = EnterPartnerCodeVM(code)
        // Takes the send action from the current UI state; the request runs asynchronously, so
        // callers wait on navigation for the result.
        vm.uiState.value.onSendCode()
    }

    @Test
    fun knownCodeAcceptedThenCancelled() = runBlocking {
        send("IB-2041")
        setup.waitFor("the accepted screen") { ComposeScreen.PartnershipAcceptedScreen in setup.navigated }

        val interactor = PartnerInteractor()
        // The load reports through partnerChanges; first skips non-success values and waits, with
        // no timeout, for a Success.
        interactor.loadPartnerChanges()
        val requests = (interactor.partnerChanges.first { it is Result.Success } as Result.Success).data
        assertEquals(listOf("IB-2041" to PartnerStatus.INITIAL), requests.map { it.attributes.code to it.attributes.status })

        // first() suspends until the cancel call emits, so the reload below sees the cancelled
        // state.
        interactor.cancelRequest().first()
        interactor.loadPartnerChanges()
        val after = (interactor.partnerChanges.first { it is Result.Success } as Result.Success).data
        // Still exactly one request after cancelling, now in CANCELED status.
        assertEquals(listOf(PartnerStatus.CANCELED), after.map { it.attributes.status })
    }

    @Test
    fun unknownCodeShowsTheServersError() {
        send("NOPE")
        // single() below also fails if more than one alert was shown.
        setup.waitFor("the alert") { setup.navigated.any { it is ComposeScreen.ShowAlertDialog } }
        val alert = setup.navigated.filterIsInstance<ComposeScreen.ShowAlertDialog>().single()
        // The text is the server's error for the unknown code, passed through to the dialog
        // unchanged.
        assertEquals("Partner code NOPE not found", alert.alertScreenParams.message)
    }
}
