/*
 * Drives the app from launch through OnBoarding into registration, fills the real-account form
 * with a random e-mail, and taps Create. It checks both sides of the result: navigation reaches
 * PIN creation, and BackendStandIn now holds that account with the typed last name and a non-demo
 * profile. A random address keeps it apart from users left by other tests.
 */
package com.valvonix.auth

import com.valvonix.Launcher
import com.valvonix.StandInTest
import com.valvonix.backend.AuthStandIn
import com.valvonix.backend.BackendStandIn
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.phonecard.repository.CurrentCountryRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.UUID

/** From the start: OnBoarding's "I'm new user", a filled real registration (the agreement comes ticked), Create, the account at the stand-in, PIN creation. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class RegistrationSuccessJobTest : StandInTest() {

    @Test
    fun registrationCreatesTheAccount() {
        val launcher = Launcher().start()
        val app = AuthApp(launcher)
        app.click(app.string(com.valvonix.feature.onboarding.R.string.im_new_user))
        val create = app.string(R.string.create_account)
        app.awaitText { it == create }
        // The country is set only once the registration screen is up, and app.run() lets that
        // settle before the phone number is typed.
        CurrentCountryRepository.setData("US")
        app.run()

        val email = "${UUID.randomUUID()}@example.com"
        app.click(app.string(R.string.tab_real))
        app.type(0, "Anna").type(1, "Lee").type(2, "2015550123").type(3, email)
        app.click(create)
        app.awaitNavigation { it as? ComposeScreen.PinCreateScreen }

        assertTrue(BackendStandIn.users.containsKey(email))
        // isDemo must be false because the real tab was picked before filling the form.
        AuthStandIn.profileOf(email).let { assertEquals("Lee", it.lastName); assertEquals(false, it.isDemo) }
    }
}
