package com.valvonix.auth

import com.valvonix.Launcher
import com.valvonix.StandInTest
import com.valvonix.backend.AuthStandIn
import com.valvonix.backend.BackendStandIn
import com.valvonix.backend.ProfileEndpoints
import com.valvonix.domain.coordinator.entity.ComposeScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.UUID

/** With Google sign-up allowed the registration asks only an e-mail: Create makes a quick demo account, then PIN creation. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class QuickDemoSignUpJobTest : StandInTest() {

    @Test
    fun emailAloneMakesADemoAccount() {
        ProfileEndpoints.features += "REGISTRATION_SSO_ALLOW"
        val launcher = Launcher().start()
        val app = AuthApp(launcher)
        app.click(app.string(com.valvonix.feature.onboarding.R.string.im_new_user))
        app.awaitText { it == app.string(R.string.or) }

        val email = "${UUID.randomUUID()}@example.com"
        app.type(0, email).click(app.string(R.string.i_have_a_promo_code))
        // (the e-mail field comes last in the tree: it sits in a box with its hints)
        app.type(0, "PARTNER7").click(app.string(R.string.create_account))
        app.awaitNavigation { it as? ComposeScreen.PinCreateScreen }

        assertTrue(BackendStandIn.users.containsKey(email))
        AuthStandIn.profileOf(email).let { assertEquals("PARTNER7", it.partnerCode); assertTrue(it.isDemo) }
    }
}
