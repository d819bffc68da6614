package com.valvonix.auth

import com.valvonix.StandInTest
import com.valvonix.auth.presentation.ui.create_pin.PinCreateScreenVM
import com.valvonix.auth.presentation.ui.login.LoginScreen
import com.valvonix.auth.presentation.ui.login.RecaptchaLowScoreBottomSheet
import com.valvonix.backend.BackendStandIn
import com.valvonix.domain.coordinator.entity.ComposeBottomSheet
import com.valvonix.domain.coordinator.entity.ComposeScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.UUID

/** Login with e-mail and password against the stand-in, then a new PIN, then Home. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class LoginJobTest : StandInTest() {

    @After
    fun tearDown() {
        System.clearProperty("stub.recaptcha.token")
    }

    @Test
    fun loginThenPinThenHome() {
        val email = "${UUID.randomUUID()}@example.com"
        BackendStandIn.addUser(email, "secret12")
        val app = AuthApp().show { LoginScreen() }
        val enter = app.string(R.string.entrance)

        app.type(0, email).type(1, "secret12").click(enter)
        app.awaitNavigation { it as? ComposeScreen.PinCreateScreen }

        // the PIN pad's keys, as PinBlock hands them to the VM
        val pin = PinCreateScreenVM()
        fun press(digits: String) = digits.forEach { pin.uiStateFlow.value.pinBlockUiState.onClickPinItem(it.toString(), app.app) }
        press("1234")
        // a run of digits is refused
        assertEquals(app.string(R.string.long_text6), app.awaitNavigation { it as? ComposeScreen.ShowAlertDialog }.alertScreenParams.message)
        press("25802580")
        app.awaitNavigation { it as? ComposeScreen.HomeScreen }

        app.show { LoginScreen() }.type(0, email).type(1, "wrong1").click(enter)
        val alert = app.awaitNavigation { it as? ComposeScreen.ShowAlertDialog }
        assertEquals("Invalid email or password", alert.alertScreenParams.title)

        // a token the reCAPTCHA client did not make scores low at the stand-in
        System.setProperty("stub.recaptcha.token", "bot")
        app.type(1, "secret12").click(enter)
        val sheet = app.awaitNavigation { it as? ComposeBottomSheet.RecaptchaLowScoreBottomSheet }
        app.show { RecaptchaLowScoreBottomSheet(sheet.onSupportClick) }
        assertTrue(app.string(R.string.recaptcha_low_score_bottom_sheet_title) in app.texts())
    }

    @Test
    fun recaptchaFailureLeavesTheFormToTheUser() {
        val email = "${UUID.randomUUID()}@example.com"
        BackendStandIn.addUser(email, "secret12")
        val app = AuthApp().show { LoginScreen() }
        val enter = app.string(R.string.entrance)

        // the reCAPTCHA client hands out an empty token: an alert, and the form is the user's again
        System.setProperty("stub.recaptcha.token", "")
        app.type(0, email).type(1, "secret12").click(enter)
        app.awaitNavigation { it as? ComposeScreen.ShowAlertDialog }
        System.clearProperty("stub.recaptcha.token")
        app.run().type(1, "secret12").click(enter)
        app.awaitNavigation { it as? ComposeScreen.PinCreateScreen }
    }
}
