package com.valvonix.profile

import com.valvonix.StandInTest
import com.valvonix.backend.ProfileEndpoints
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.feature.profile.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** E-mail from the hub: change to a new address (a malformed one is refused), then confirm with the mailed code. */
@RunWith(RobolectricTestRunner::class)
class EmailJobTest : StandInTest() {

    @Test
    fun emailChangeThenConfirmWithTheMailedCode() {
        val app = VerificationApp()
        app.launcher.click(app.user.email)
        app.awaitScreen<ComposeScreen.EmailVerifyScreen>()
        app.launcher.click(app.string(R.string.change))
        app.awaitScreen<ComposeScreen.EmailChangeScreen>()

        val send = app.string(R.string.send)
        app.type(0, "not-an-email")
        app.launcher.click(send)
        app.awaitText(app.string(R.string.enter_valid_email))
        val newEmail = "new-${app.user.email}"
        app.type(0, newEmail)
        app.launcher.click(send)
        // the dialog names the address the mail went to, here and when it is sent again
        val sent = app.string(R.string.email_new_sent_for_verification).format(newEmail)
        app.awaitText(sent)
        app.launcher.click(app.string(R.string.ok))

        // back on the e-mail screen, the new address waits for its code
        app.awaitScreen<ComposeScreen.EmailVerifyScreen>()
        app.awaitText(newEmail)
        // its card and the confirmed address's card speak of e-mail
        listOf(R.string.your_email_confirmed, R.string.on_checking_email).forEach { app.awaitText(app.string(it)) }
        app.launcher.click(app.string(R.string.verify))
        app.awaitText(sent)
        app.launcher.click(app.string(R.string.ok))
        app.coordinator.setNavigateObject(ComposeScreen.EmailConfirmScreen())
        app.awaitScreen<ComposeScreen.EmailConfirmScreen>()
        val code = ProfileEndpoints.lastEmailCode(app.user)!!
        app.enterPin(ProfileStandIn.wrong(code))
        app.awaitText("Wrong code")
        app.enterPin(code)
        // the phone step comes next (and, with no phone yet, hands over to the new-number screen)
        app.awaitSent<ComposeScreen.PhoneVerifyScreen>()
        assertEquals(newEmail, ProfileEndpoints.identityOf(app.user).email)
    }
}
