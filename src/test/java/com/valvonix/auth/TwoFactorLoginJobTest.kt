package com.valvonix.auth

import com.valvonix.StandInTest
import com.valvonix.auth.domain.interactor.LoginInteractor
import com.valvonix.auth.presentation.ui.login_2fa.Login2FAScreen
import com.valvonix.auth.presentation.ui.login_2fa_contact.Login2FAContactScreen
import com.valvonix.auth.presentation.ui.login_2fa_sms.Login2FASmsScreen
import com.valvonix.backend.AuthStandIn
import com.valvonix.backend.BackendStandIn
import com.valvonix.core.data.model.UserSession
import com.valvonix.domain.base.domain.model.Result
import com.valvonix.domain.data_store.user.UserDataStoreInteractor
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.entity.IntentTelegramScreen
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.UUID

/** Login that needs a second factor: the TOTP code, the SMS code, and the contact-support variant. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class TwoFactorLoginJobTest : StandInTest() {

    @Test
    fun totpThenSmsThenSupport() {
        val email = "${UUID.randomUUID()}@example.com"
        val app = AuthApp()
        BackendStandIn.addUser(email, "secret12")
        AuthStandIn.enableTotp(email)
        AuthStandIn.profileOf(email).phone = "4915123456789"
        // the login screen's step (LoginJobTest): a TOTP account answers that a code is needed
        // first logged out again: the app signs every request with the session the last code step opened
        fun signIn() = assertEquals(true, (runBlocking {
            UserDataStoreInteractor().setUserSession(UserSession())
            LoginInteractor().login(email, "secret12", "site.token.1")
        } as Result.Success).data)
        val accept = app.string(R.string.auth_2fa_btn_accept_enter)

        signIn()
        app.show { Login2FAScreen() }.type(0, "000000").click(accept)
        app.awaitText { it == "The code is wrong" }
        app.type(0, AuthStandIn.totpNow(email)).click(accept)
        app.awaitNavigation { it as? ComposeScreen.PinCreateScreen }

        signIn()
        app.show { Login2FAScreen() }.click(app.string(R.string.auth_2fa_wrong_code_label))
        app.awaitNavigation { it as? ComposeScreen.Login2FASmsScreen }
        // the code went to +<country code>...<last digits> (the placeholder string res has no slot for it)
        app.show { Login2FASmsScreen() }.awaitText { it == String.format(app.string(R.string.login_2fa_sms_subtitle), "+491...89") }
        app.type(0, AuthStandIn.lastSmsCode(email)!!).click(accept)
        app.awaitNavigation { it as? ComposeScreen.PinCreateScreen }

        app.show { Login2FASmsScreen() }.click(app.string(R.string.auth_2fa_wrong_code_get_sms_label))
        app.awaitNavigation { it as? ComposeScreen.Login2FAContactScreen }
        app.show { Login2FAContactScreen() }.click(app.string(R.string.auth_2fa_wrong_code_label_connect))
        app.awaitNavigation { it as? IntentTelegramScreen }
    }
}
