package com.valvonix.profile

import com.valvonix.StandInTest
import com.valvonix.auth.presentation.ui.create_pin.PinCreateScreenVM
import com.valvonix.backend.AuthStandIn
import com.valvonix.backend.ProfileEndpoints
import com.valvonix.backend.TwoFactorEndpoints
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.feature.profile.R
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * 2FA from Security: turned on after the SMS check with a code of the secret handed out (a wrong code refused),
 * asked for at the next login, then turned off with the password.
 */
@RunWith(RobolectricTestRunner::class)
class TwoFaJobTest : StandInTest() {

    @Test
    fun twoFaOnFromSecurityAskedAtTheNextLoginThenOff() {
        // 2FA is for users whose phone and document are verified
        val app = VerificationApp { ProfileEndpoints.identityOf(it).apply { phone = "4915112345678"; documents += "accepted" } }
        val email = app.user.email
        fun openTwoFa(button: Int) {
            app.coordinator.setNavigateObject(ComposeScreen.SecurityScreen)
            app.awaitText(app.string(R.string.double_authentication))
            app.launcher.click(app.string(R.string.double_authentication))
            app.awaitText(app.string(button))
            app.launcher.click(app.string(button))
        }

        openTwoFa(R.string.auth_2fa_manual_btn_title)
        val sms = String.format(app.string(R.string.mfa_receive_code_via), app.string(R.string.mfa_label_sms))
        app.awaitText(sms)
        app.launcher.click(sms)
        app.await("SMS sent") { ProfileEndpoints.lastPipelineCode(app.user) != null }
        app.enterPin(ProfileEndpoints.lastPipelineCode(app.user)!!)
        app.awaitScreen<ComposeScreen.Enable2FaScreen>()
        // the code screen has gone (its cells would take the typing)
        val codeSent = String.format(app.string(R.string.mfa_code_sent), app.string(R.string.mfa_label_sms))
        app.await("the secret") { TwoFactorEndpoints.authenticatorCode(app.user) != null && codeSent !in app.launcher.texts() }
        val turnOn = app.string(R.string.auth_2fa_manual_btn_title)
        // the code field comes after the read-only one of the secret
        app.type(1, ProfileStandIn.wrong(TwoFactorEndpoints.authenticatorCode(app.user)!!))
        app.launcher.click(turnOn)
        app.awaitText(app.string(R.string.auth_2fa_text_field_error_key_invalid))
        assertNull(AuthStandIn.profileOf(email).totpSecret)
        app.type(1, TwoFactorEndpoints.authenticatorCode(app.user)!!)
        app.launcher.click(turnOn)
        app.awaitText(app.string(R.string.auth_2fa_enable_2fa_success))
        assertNotNull(AuthStandIn.profileOf(email).totpSecret)

        // logged out from Security, the login asks for the authenticator's code
        app.coordinator.setNavigateObject(ComposeScreen.SecurityScreen)
        app.awaitText(app.string(R.string.profile_logout))
        app.launcher.click(app.string(R.string.profile_logout))
        app.awaitText(app.string(R.string.dialog_yes))
        app.launcher.click(app.string(R.string.dialog_yes))
        app.awaitText(app.string(R.string.i_have_account))
        app.launcher.click(app.string(R.string.i_have_account))
        app.awaitScreen<ComposeScreen.LoginScreen>()
        app.type(0, email)
        app.type(1, "secret12")
        app.launcher.click(app.string(R.string.entrance))
        app.awaitScreen<ComposeScreen.Login2FAScreen>()
        app.await("the login screen gone") { app.string(R.string.entrance) !in app.launcher.texts() }
        app.type(0, AuthStandIn.totpNow(email))
        app.launcher.click(app.string(R.string.auth_2fa_btn_accept_enter))
        app.awaitScreen<ComposeScreen.PinCreateScreen>()
        // the PIN pad's keys, as PinBlock hands them to the VM (LoginJobTest)
        val pin = PinCreateScreenVM()
        "25802580".forEach { pin.uiStateFlow.value.pinBlockUiState.onClickPinItem(it.toString(), app.launcher.current) }
        app.awaitScreen<ComposeScreen.HomeScreen>()
        // the new session's profile (what 2FA asks for) loads with the verification hub
        app.coordinator.setNavigateObject(ComposeScreen.ProfileScreen())
        app.awaitText(email)

        openTwoFa(R.string.auth_2fa_confirm_disable_btn_title)
        app.awaitScreen<ComposeScreen.Disable2FaScreen>()
        val turnOff = app.string(R.string.auth_2fa_confirm_disable_btn_title)
        // the 2FA screen's own turn-off button has gone (a click on it would open a fresh, empty form)
        app.await("the 2FA screen gone") { app.launcher.texts().count { it == turnOff } == 1 }
        app.type(0, "wrong12")
        app.launcher.click(turnOff)
        app.awaitText(app.string(R.string.auth_2fa_text_field_error_password_invalid))
        app.type(0, "secret12")
        app.launcher.click(turnOff)
        app.awaitText(app.string(R.string.auth_2fa_disable_success))
        assertNull(AuthStandIn.profileOf(email).totpSecret)
    }
}
