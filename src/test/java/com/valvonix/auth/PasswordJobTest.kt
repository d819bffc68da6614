/*
 * Drives ResetPasswordScreen and then ChangePasswordScreen through AuthApp against BackendStandIn.
 * An address that is not an e-mail gets a validation text, and a registered address gets an alert
 * that names it. The reset token that AuthStandIn recorded then opens the change-password screen.
 * Finally the interactor logs in with the new password to prove the change.
 */
package com.valvonix.auth

import com.valvonix.StandInTest
import com.valvonix.auth.domain.interactor.LoginInteractor
import com.valvonix.auth.presentation.ui.change_password.ChangePasswordScreen
import com.valvonix.auth.presentation.ui.reset_password.ResetPasswordScreen
import com.valvonix.backend.AuthStandIn
import com.valvonix.backend.BackendStandIn
import com.valvonix.domain.base.domain.model.Result
import com.valvonix.domain.coordinator.entity.ComposeScreen
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.UUID

/** Reset password (instructions sent), then a new password with the token the deep link carries. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class PasswordJobTest : StandInTest() {

    @Test
    fun resetThenChangeWithToken() {
        val email = "${UUID.randomUUID()}@example.com"
        val app = AuthApp()
        BackendStandIn.addUser(email, "secret12")
        val send = app.string(R.string.send)

        // "nobody" is not an e-mail address, so the screen answers with the enter_valid_email
        // text.
        app.show { ResetPasswordScreen() }.type(0, "nobody").click(send)
        app.awaitText { it == app.string(R.string.enter_valid_email) }
        app.type(0, email).click(send)
        val sent = app.awaitNavigation { it as? ComposeScreen.ShowAlertDialog }
        // long_text10 is a format string with the address filled in.
        assertEquals(String.format(app.string(R.string.long_text10), email), sent.alertScreenParams.message)
        // the message names the address the instructions went to
        assertTrue(email in sent.alertScreenParams.message.toString())

        // The token the deep link would carry, read back from AuthStandIn.
        val token = AuthStandIn.resetTokenOf(email)!!
        app.show { ChangePasswordScreen(token) }.type(0, "newpass123").type(1, "newpass123")
            .click(app.string(R.string.change_password_screen_confirm_title))
        val done = app.awaitNavigation { it as? ComposeScreen.ShowAlertDialog }
        assertEquals(app.string(R.string.change_password_success), done.alertScreenParams.message)
        // The old password was replaced: a direct login with the new one succeeds.
        assertTrue(runBlocking { LoginInteractor().login(email, "newpass123", "site.token.1") } is Result.Success)
    }
}
