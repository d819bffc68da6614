package com.valvonix.auth

import com.valvonix.Launcher
import com.valvonix.StandInTest
import com.valvonix.auth.domain.interactor.LoginInteractor
import com.valvonix.auth.presentation.ui.registration.RegistrationScreen
import com.valvonix.backend.BackendStandIn
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.phonecard.repository.CurrentCountryRepository
import com.valvonix.feature.account.presentation.full_registration.FullRegistrationScreen
import com.valvonix.feature.phonecard.presentation.ui.dialog.SelectPhoneCountryCodeScreenScreen
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration
import java.util.UUID

/** Registration reached from the start, its e-mail rule, the country-code picker, and full registration's name rule. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class RegistrationJobTest : StandInTest() {

    /**
     * Frames on the clock (as Launcher has them) while a button spins without end; the country list
     * lays out on Robolectric's own clock.
     */
    private fun framesOnClock(onClock: Boolean) {
        ShadowChoreographer.setPaused(onClock)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
    }

    /** The onboarding's "I'm new user" sends RegistrationScreen: the started app's NavHost now shows it. */
    @Test
    fun newUserOpensRegistrationFromTheStart() {
        val launcher = Launcher().start()
        CoordinatorInteractor().setNavigateObject(ComposeScreen.RegistrationScreen)
        launcher.run()
        assertTrue(launcher.texts().toString(), launcher.texts().contains(AuthApp().string(R.string.create_account)))
    }

    @Test
    fun registrationRefusesMalformedEmail() {
        framesOnClock(true)
        val app = AuthApp().show { RegistrationScreen() }
        // the phone card picks the country of the network or language when it starts; the user then chooses
        CurrentCountryRepository.setData("US")
        val create = app.string(R.string.create_account)

        // (the e-mail field comes last in the tree: it sits in a box with its hints)
        // a malformed e-mail is refused before anything is sent
        app.type(0, "Anna").type(1, "Lee").type(2, "2015550123").type(3, "anna@").click(create)
        app.awaitText { it == app.string(R.string.enter_valid_email) }
        assertTrue(app.sent.none { it is ComposeScreen.PinCreateScreen })
    }

    @Test
    fun chooseCountryCodeFromSearchableList() {
        framesOnClock(false)
        val app = AuthApp().show { SelectPhoneCountryCodeScreenScreen() }
        app.awaitText { it.startsWith("Andorra") }

        app.type(0, "Germ")
        app.awaitText { it.startsWith("Germany") }
        assertTrue(app.texts().none { it.startsWith("Andorra") })
        app.click(app.texts().first { it.startsWith("Germany") })
        app.awaitNavigation { it as? ComposeScreen.OnBack }
        assertEquals("DE", CurrentCountryRepository.dataFlow.value)
    }

    @Test
    fun fullRegistrationRequiresNames() {
        framesOnClock(true)
        val email = "${UUID.randomUUID()}@example.com"
        BackendStandIn.addUser(email, "secret12")
        val app = AuthApp()
        runBlocking { LoginInteractor().login(email, "secret12", "site.token.1") }
        app.show { FullRegistrationScreen() }
        CurrentCountryRepository.setData("US")
        val getAccess = app.string(R.string.restricted_user_btn_get_access)

        // the names are required
        app.type(2, "2015550124").click(getAccess)
        app.awaitText { it == app.string(R.string.please_enter_your_name) }
        assertTrue(app.sent.none { it is ComposeScreen.EmailConfirmScreen })
    }
}
