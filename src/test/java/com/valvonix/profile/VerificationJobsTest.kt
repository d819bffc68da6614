package com.valvonix.profile

import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import android.view.View
import android.view.ViewGroup
import com.valvonix.Launcher
import com.valvonix.auth.domain.interactor.LoginInteractor
import com.valvonix.backend.BackendStandIn
import com.valvonix.backend.ProfileEndpoints
import com.valvonix.domain.attributes.domain.model.AllowedFeatures
import com.valvonix.domain.config.domain.interactor.ConfigInteractor
import com.valvonix.datastore.domain.DataStoreInteractor
import com.valvonix.domain.coordinator.entity.ComposeBottomSheet
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.mfa.entity.MfaWorkflowType
import com.valvonix.domain.user.domain.interactor.UserPinInteractor
import com.valvonix.feature.profile.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.Duration
import java.util.UUID

/**
 * The verification jobs from the app's start over the stand-in: a signed-in user with a PIN starts the app from
 * the launcher, opens the verification hub from Home and goes through its steps by clicking and typing, each
 * step once with the mistake its screen checks for.
 */
@RunWith(RobolectricTestRunner::class)
class VerificationJobsTest {

    companion object {
        /** The backend stand-in is up before Robolectric creates the app, as the broker's servers are. */
        @JvmStatic
        @BeforeClass
        fun backend() {
            BackendStandIn.start()
        }
    }

    private val coordinator = CoordinatorInteractor()
    private lateinit var launcher: Launcher
    private lateinit var user: BackendStandIn.User

    private fun string(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    /** A new user signed in with a PIN starts the app (Home) and opens the hub from My profile; the server allows all steps. */
    private fun startOnHub() {
        user = BackendStandIn.addUser("${UUID.randomUUID()}@mail.example", "secret12")
        ProfileEndpoints.features += listOf(AllowedFeatures.ALLOW_DOC_VERIFICATION.name, AllowedFeatures.ALLOW_PM_VERIFICATION.name)
        runBlocking {
            ConfigInteractor.fetchConfig()
            LoginInteractor().login(user.email, "secret12", "site.login.1")
            UserPinInteractor.savePin("2580")
        }
        launcher = Launcher().start()
        // More tab, My profile, Verification
        coordinator.setNavigateObject(ComposeScreen.MyProfileMenuScreen())
        awaitText(string(R.string.verification))
        launcher.click(string(R.string.verification))
        awaitText(user.email)
    }

    private fun await(what: Any, check: () -> Boolean) {
        repeat(100) { if (check()) return; launcher.run(Duration.ofMillis(200)) }
        error("no $what; on ${coordinator.getCurrentScreen()} with ${launcher.texts()}")
    }

    private fun awaitText(text: String) = await(text) { launcher.texts().any { it == text } }

    private inline fun <reified T> awaitScreen(): T {
        await(T::class.simpleName!!) { coordinator.getCurrentScreen() is T }
        return coordinator.getCurrentScreen() as T
    }

    /** Types [value] into the [index]th text field on the screen, as the keyboard would. */
    private fun type(index: Int, value: String) {
        val fields = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            if (node.config.getOrNull(SemanticsActions.SetText) != null) fields += node
            node.children.forEach(::walk)
        }
        fun find(view: View) {
            if (view is RootForTest) walk(view.semanticsOwner.unmergedRootSemanticsNode)
            if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))
        }
        find(launcher.current.window.decorView)
        fields[index].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        launcher.run(Duration.ofMillis(300))
    }

    private fun enterPin(pin: String) = pin.forEachIndexed { i, digit -> type(i, digit.toString()) }

    @Test
    fun hubShowsEachStepAndOpensItOnceTheStepsBeforeItAreDone() {
        startOnHub()
        val document = string(R.string.document_profile)
        assertTrue(launcher.texts().containsAll(listOf(string(R.string.phone_profile), document, string(R.string.payment_system))))

        // no phone yet: the document row waits for it
        launcher.click(document)
        assertTrue(coordinator.getCurrentScreen() is ComposeScreen.ProfileScreen)
        launcher.click(string(R.string.phone_profile))
        awaitScreen<ComposeScreen.PhoneNewScreen>()

        ProfileEndpoints.identityOf(user).phone = "4915112345678"
        coordinator.setNavigateObject(ComposeScreen.ProfileScreen())
        awaitText("4915112345678")
        // the agreement is still to be accepted, so it comes before the documents
        launcher.click(document)
        awaitScreen<ComposeScreen.ClientAgreementScreen>()
    }

    @Test
    fun emailChangeThenConfirmWithTheMailedCode() {
        startOnHub()
        launcher.click(user.email)
        awaitScreen<ComposeScreen.EmailVerifyScreen>()
        launcher.click(string(R.string.change))
        awaitScreen<ComposeScreen.EmailChangeScreen>()

        val send = string(R.string.send)
        type(0, "not-an-email")
        launcher.click(send)
        awaitText(string(R.string.enter_valid_email))
        val newEmail = "new-${user.email}"
        type(0, newEmail)
        launcher.click(send)
        launcher.click(string(R.string.ok))

        // back on the e-mail screen, which moves on to the code step while the new address waits
        awaitScreen<ComposeScreen.EmailConfirmScreen>()
        val code = ProfileEndpoints.lastEmailCode(user)!!
        enterPin(ProfileStandIn.wrong(code))
        awaitText("Wrong code")
        enterPin(code)
        awaitScreen<ComposeScreen.PhoneVerifyScreen>()
        assertEquals(newEmail, ProfileEndpoints.identityOf(user).email)
    }

    @Test
    fun newPhoneThenConfirmBySmsWithItsResendTimer() {
        startOnHub()
        launcher.click(string(R.string.phone_profile))
        // no phone yet: the verify screen hands over to the new-number screen
        awaitScreen<ComposeScreen.PhoneNewScreen>()
        val send = string(R.string.send)
        type(0, "12")
        launcher.click(send)
        awaitText(string(R.string.enter_valid_phone))
        type(0, "2015550123")
        launcher.click(send)
        assertEquals(MfaWorkflowType.VERIFY_PHONE, awaitScreen<ComposeScreen.MfaScreen>().workflowType)
        val number = ProfileEndpoints.identityOf(user).phoneOrder!!

        // the confirm step asks for the SMS itself; resending waits for its timer
        coordinator.setNavigateObject(ComposeScreen.PhoneConfirmScreen())
        awaitText(string(R.string.verify_phone_confirm_sms_title))
        val code = ProfileEndpoints.lastPhoneCode(user)!!
        launcher.click(string(R.string.verify_phone_confirm_btn_resend_title_with_time))
        assertEquals(code, ProfileEndpoints.lastPhoneCode(user))
        enterPin(ProfileStandIn.wrong(code))
        awaitText("Wrong code")
        launcher.click(string(R.string.ok))
        enterPin(code)
        await("phone confirmed") { ProfileEndpoints.identityOf(user).phone == number }
    }

    @Test
    fun clientAgreementIsSentOnlyOnceTicked() {
        startOnHub()
        coordinator.setNavigateObject(ComposeScreen.ClientAgreementScreen())
        val submit = string(R.string.submit)
        awaitText(submit)
        launcher.click(submit)
        assertTrue(coordinator.getCurrentScreen() is ComposeScreen.ClientAgreementScreen)

        launcher.click(string(R.string.client_agreement_label_check))
        launcher.click(submit)
        awaitScreen<ComposeScreen.DocumentVerifyScreen>()
        assertTrue(ProfileEndpoints.identityOf(user).agreementAccepted)
    }

    @Test
    fun extraVerificationSheetLeadsToTheDocumentsAndTheChangeSheetToSupport() {
        startOnHub()
        val extra = string(R.string.extra_verification_bs_title)
        coordinator.setNavigateObject(ComposeBottomSheet.ExtraVerificationBottomSheet)
        awaitText(extra)
        launcher.click(string(R.string.extra_verification_bs_btn2_title))
        await("closed sheet") { extra !in launcher.texts() }
        coordinator.setNavigateObject(ComposeBottomSheet.ExtraVerificationBottomSheet)
        awaitText(extra)
        launcher.click(string(R.string.extra_verification_bs_btn1_title))
        awaitScreen<ComposeScreen.DocumentVerifyScreen>()

        coordinator.setNavigateObject(ComposeBottomSheet.ChangeDocumentVerificationBottomSheet)
        awaitText(string(R.string.to_change_your_identity_documents_contact_support))
        val supportEmail = DataStoreInteractor().supportEmail
        launcher.click(supportEmail)
        await("closed sheet") { string(R.string.to_change_your_identity_documents_contact_support) !in launcher.texts() }
    }
}
