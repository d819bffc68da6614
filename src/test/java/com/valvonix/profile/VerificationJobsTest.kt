package com.valvonix.profile

import com.valvonix.auth.AuthApp
import com.valvonix.auth.domain.interactor.LoginInteractor
import com.valvonix.backend.BackendStandIn
import com.valvonix.backend.ProfileEndpoints
import com.valvonix.domain.attributes.data.local.repository.AllowedFeaturesRepository
import com.valvonix.domain.attributes.domain.model.AllowedFeatures
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.feature.profile.R
import com.valvonix.feature.profile.presentation.ui.document.agreement.ClientAgreementScreen
import com.valvonix.feature.profile.presentation.ui.email.change.EmailChangeScreen
import com.valvonix.feature.profile.presentation.ui.email.confirm.EmailConfirmScreen
import com.valvonix.feature.profile.presentation.ui.email.verify.EmailVerifyScreen
import com.valvonix.feature.profile.presentation.ui.main.ProfileScreen
import com.valvonix.feature.profile.presentation.ui.phone.confirm.PhoneConfirmScreen
import com.valvonix.feature.profile.presentation.ui.phone.new_.PhoneNewScreen
import com.valvonix.feature.profile.presentation.ui.phone.verify.PhoneVerifyScreen
import com.valvonix.domain.mfa.entity.MfaWorkflowType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration
import java.util.UUID

/**
 * The verification jobs on the started app over the stand-in: a new user signs in through the login step, then
 * the screens the hub leads to are composed and driven through their semantics, each once with a mistake.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class VerificationJobsTest {

    companion object {
        /** The backend stand-in is up before Robolectric creates the app, as the broker's servers are. */
        @JvmStatic
        @BeforeClass
        fun backend() {
            BackendStandIn.start()
        }
    }

    private lateinit var user: BackendStandIn.User

    /** The started app with a new user signed in; the server allows document and payment-system verification. */
    private fun signedIn(): AuthApp {
        // frames come as the clock moves, as on a device: the skeletons' shimmer asks for a frame on every frame
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val app = AuthApp()
        user = BackendStandIn.addUser("${UUID.randomUUID()}@mail.example", "secret12")
        runBlocking {
            LoginInteractor().login(user.email, "secret12", "site.token.1")
            AllowedFeaturesRepository().setFeatureFromServer(
                listOf(AllowedFeatures.ALLOW_DOC_VERIFICATION.name, AllowedFeatures.ALLOW_PM_VERIFICATION.name))
        }
        return app
    }

    @Test
    fun hubShowsEachStepAndOpensItOnceTheStepsBeforeItAreDone() {
        val app = signedIn().show { ProfileScreen() }
        app.awaitText { it == user.email }
        val document = app.string(R.string.document_profile)
        assertTrue(app.texts().containsAll(listOf(app.string(R.string.phone_profile), document, app.string(R.string.payment_system))))

        // no phone yet: the document row waits for it
        val before = app.sent.size
        app.click(document).run()
        assertEquals(before, app.sent.size)
        app.click(app.string(R.string.phone_profile)).awaitNavigation { it as? ComposeScreen.PhoneVerifyScreen }

        ProfileEndpoints.identityOf(user).phone = "4915112345678"
        app.show { ProfileScreen() }.awaitText { it == "4915112345678" }
        // the agreement is still to be accepted, so it comes before the documents
        app.click(document).awaitNavigation { it as? ComposeScreen.ClientAgreementScreen }
    }

    @Test
    fun emailChangeThenConfirmWithTheMailedCode() {
        val app = signedIn().show { EmailVerifyScreen() }
        app.awaitText { it == user.email }
        app.click(app.string(R.string.change)).awaitNavigation { it as? ComposeScreen.EmailChangeScreen }

        val send = app.string(R.string.send)
        app.show { EmailChangeScreen() }.type(0, "not-an-email").click(send)
        app.awaitText { it == app.string(R.string.enter_valid_email) }
        val newEmail = "new-${user.email}"
        app.type(0, newEmail).click(send)
        app.awaitNavigation { it as? ComposeScreen.ShowAlertDialog }

        app.show { EmailConfirmScreen(null) }.awaitText { newEmail in it }
        val code = ProfileEndpoints.lastEmailCode(user)!!
        fun enter(pin: String) = pin.forEachIndexed { i, digit -> app.type(i, digit.toString()) }
        enter(ProfileStandIn.wrong(code))
        app.awaitText { it == "Wrong code" }
        enter(code)
        app.awaitNavigation { it as? ComposeScreen.PhoneVerifyScreen }
        assertEquals(newEmail, ProfileEndpoints.identityOf(user).email)
    }

    @Test
    fun clientAgreementIsSentOnlyOnceTicked() {
        val app = signedIn().show { ClientAgreementScreen() }
        val submit = app.string(R.string.submit)
        val before = app.sent.size
        app.click(submit).run()
        assertEquals(before, app.sent.size)

        app.click(app.string(R.string.client_agreement_label_check)).click(submit)
        app.awaitNavigation { it as? ComposeScreen.DocumentVerifyScreen }
        assertTrue(ProfileEndpoints.identityOf(user).agreementAccepted)
    }

    @Test
    fun newPhoneThenConfirmBySmsWithItsResendTimer() {
        val app = signedIn().show { PhoneVerifyScreen() }
        // no phone yet: the verify screen hands over to the new-number screen
        app.awaitNavigation { it as? ComposeScreen.PhoneNewScreen }
        val send = app.string(R.string.send)
        app.show { PhoneNewScreen() }.type(0, "12").click(send)
        app.awaitText { it == app.string(R.string.enter_valid_phone) }
        app.type(0, "2015550123").click(send)
        assertEquals(MfaWorkflowType.VERIFY_PHONE, app.awaitNavigation { it as? ComposeScreen.MfaScreen }.workflowType)
        val number = ProfileEndpoints.identityOf(user).phoneOrder!!

        // the confirm screen asks for the SMS itself; resending waits for its timer
        app.show { PhoneConfirmScreen(null) }.awaitText { it == app.string(R.string.verify_phone_confirm_sms_title) }
        val code = ProfileEndpoints.lastPhoneCode(user)!!
        app.click(app.string(R.string.verify_phone_confirm_btn_resend_title_with_time))
        assertEquals(code, ProfileEndpoints.lastPhoneCode(user))
        fun enter(pin: String) = pin.forEachIndexed { i, digit -> app.type(i, digit.toString()) }
        enter(ProfileStandIn.wrong(code))
        assertEquals("Wrong code", app.awaitNavigation { it as? ComposeScreen.ShowAlertDialog }.alertScreenParams.message)
        enter(code)
        app.awaitNavigation { it as? ComposeScreen.ShowAlertDialog }
        assertEquals(number, ProfileEndpoints.identityOf(user).phone)
    }
}
