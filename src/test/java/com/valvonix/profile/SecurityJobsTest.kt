/*
 * Robolectric tests that drive the security screen's VM and the 2FA VMs directly, checking their
 * UI state and the objects they hand to the coordinator's navigation stream. Before each test,
 * setUp starts ProfileStandIn and launches a collector that appends every navigation object to a
 * shared list. awaitNavigation polls that list from the test thread, so a test triggers a VM
 * action first and then awaits the screen or sheet it should open.
 */
package com.valvonix.profile

import android.app.Application
import com.valvonix.domain.coordinator.entity.ComposeBottomSheet
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.entity.INavigateObjectScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.mfa.entity.MfaWorkflowType
import com.valvonix.feature.security.presentation.SecurityScreenVM
import com.valvonix.feature.two_fa.presentation.ui.auth2fa.TwoFaAuthScreenVM
import com.valvonix.feature.two_fa.presentation.ui.disable2fa.Disable2FaScreenVM
import com.valvonix.uikit.design_system.view.button.ButtonState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The security screen's rows and logout, and the 2FA screens' entry points, driven through their VMs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SecurityJobsTest {

    /**
     * SupervisorJob keeps one failing child from cancelling the collector or the VMs' work that
     * the second test launches here.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Written by the collector on an IO thread and read by the test thread, so it is a
     * copy-on-write list.
     */
    private val navigated = CopyOnWriteArrayList<INavigateObjectScreen>()

    @Before
    fun setUp() {
        ProfileStandIn.start()
        // Started before any clicks, so their navigations reach the list.
        scope.launch { CoordinatorInteractor().getNavigateObject().collect { navigated += it } }
    }

    private inline fun <reified T> awaitNavigation(): T = runBlocking {
        withTimeout(10_000) {
            // Polls every 20 ms; withTimeout throws after 10 s if nothing of type T arrives.
            while (navigated.none { it is T }) delay(20)
            // The newest match, since earlier objects of the same type stay in the list.
            navigated.filterIsInstance<T>().last()
        }
    }

    @Test
    fun securityRowsOpenSessionsAndLogoutAsksFirst() {
        val vm = SecurityScreenVM(null)
        val items = vm.uiState.value.items
        assertEquals(listOf("SecurityScreen.ActiveSession", "SecurityScreen.2fa", "SecurityScreen.Password", "SecurityScreen.TouchId"), items.map { it.testTag })
        // Only the TouchId row is a switch.
        assertEquals(listOf(false, false, false, true), items.map { it.isSwitch })

        items.first().onClick()
        awaitNavigation<ComposeScreen.ActiveSessionScreen>()
        vm.clickLogOut()
        val question = awaitNavigation<ComposeBottomSheet.QuestionBottomSheet>()
        assertEquals(ProfileStandIn.app.getString(com.valvonix.feature.security.R.string.dialog_yes), question.btnTextPositive)
    }

    @Test
    fun twoFaOffStartsTheTotpMfaAndDisableNeedsAPassword() {
        val vm = TwoFaAuthScreenVM(scope)
        assertFalse(vm.uiState.value.is2FaTurnOn)
        vm.clickChange2Fa()
        assertEquals(MfaWorkflowType.CREATE_TOTP, awaitNavigation<ComposeScreen.MfaScreen>().workflowType)

        val disable = Disable2FaScreenVM(scope)
        // A whitespace-only password keeps the button disabled.
        disable.inputPassword(" ")
        assertEquals(ButtonState.DISABLE, disable.uiState.value.buttonState)
        disable.inputPassword("secret")
        assertEquals(ButtonState.DEFAULT, disable.uiState.value.buttonState)
        assertEquals("secret", disable.uiState.value.textPassword)
    }
}
