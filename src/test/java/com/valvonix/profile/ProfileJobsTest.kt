package com.valvonix.profile

import android.app.Application
import com.valvonix.backend.BackendStandIn
import com.valvonix.backend.ProfileEndpoints
import com.valvonix.domain.base.domain.model.Result
import com.valvonix.domain.coordinator.entity.ComposeBottomSheet
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.entity.INavigateObjectScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.mfa.entity.MfaError
import com.valvonix.domain.mfa.entity.MfaPipelineStatus
import com.valvonix.feature.active_sessions.presentation.sessions.ActiveSessionScreenVM
import com.valvonix.feature.mfa.domain.interactor.MfaInteractor
import com.valvonix.feature.profile.domain.entity.EmailConfirmCodeError
import com.valvonix.feature.profile.domain.entity.PhoneConfirmCodeError
import com.valvonix.feature.profile.domain.interactor.VerificationEmailInteractor
import com.valvonix.feature.profile.domain.interactor.VerificationPhoneInteractor
import com.valvonix.feature.profile.domain.repository.PhoneConfirmInfoRepository
import com.valvonix.feature.profile.presentation.ui.document.agreement.ClientAgreementScreenVM
import com.valvonix.feature.profile.presentation.ui.main.IconType
import com.valvonix.feature.profile.presentation.ui.main.ProfileScreenVM
import com.valvonix.uikit.design_system.view.button.ButtonState
import com.valvonix.uikit.design_system.view.check_box.CheckBoxType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The profile part's jobs against the backend stand-in, each once right and once with the mistake the
 * code checks for: active sessions, e-mail and phone confirmation, the MFA code step and the client
 * agreement. Composed screens wait on the shell (not on main yet), so the VMs and interactors are driven.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileJobsTest {

    private lateinit var user: BackendStandIn.User
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val navigated = CopyOnWriteArrayList<INavigateObjectScreen>()

    @Before
    fun setUp() {
        user = ProfileStandIn.start()
        navigated.clear()
        scope.launch { CoordinatorInteractor().getNavigateObject().collect { navigated += it } }
    }

    private inline fun <reified T> awaitNavigation(): T = runBlocking {
        withTimeout(10_000) {
            while (navigated.none { it is T }) kotlinx.coroutines.delay(20)
            navigated.filterIsInstance<T>().last()
        }
    }

    private fun await(check: () -> Boolean) = runBlocking {
        withTimeout(10_000) { while (!check()) kotlinx.coroutines.delay(20) }
    }

    @Test
    fun activeSessionsListEndOthersThenFailOnceTheSessionIsGone() {
        val other = ProfileStandIn.signIn(user.email).also { ProfileStandIn.signIn(user.email) }
        val vm = ActiveSessionScreenVM(scope)
        await { vm.uiState.value.otherSessions.size == 2 }
        assertTrue(vm.uiState.value.currentSession!!.attributes.isCurrentSession)

        vm.openBottomSheetQuestion()
        awaitNavigation<ComposeBottomSheet.QuestionBottomSheet>().onClickPositive()
        awaitNavigation<ComposeScreen.ActiveSessionSuccessScreen>()
        assertEquals(emptyList<Any>(), vm.uiState.value.otherSessions.map { it.id })
        assertEquals(1, BackendStandIn.sessionsOf(user.uid).size)
        assertTrue(other !in BackendStandIn.sessionsOf(user.uid))

        BackendStandIn.expireAccessTokens()
        vm.openBottomSheetQuestion()
        await { navigated.filterIsInstance<ComposeBottomSheet.QuestionBottomSheet>().size == 2 }
        navigated.filterIsInstance<ComposeBottomSheet.QuestionBottomSheet>().last().onClickPositive()
        awaitNavigation<ComposeScreen.ActiveSessionErrorScreen>()
    }

    @Test
    fun emailChangeAndConfirmWithTheMailedCode() = runBlocking {
        val interactor = VerificationEmailInteractor()
        val newEmail = "new-${user.email}"
        assertEquals("Enter a valid email", ((interactor.sendEmailConfirmation("not-an-email") as Result.Error).error.message))
        assertTrue(interactor.sendEmailConfirmation(newEmail) is Result.Success)
        val code = ProfileEndpoints.lastEmailCode(user)!!

        val wrong = interactor.confirmCode(ProfileStandIn.wrong(code))
        assertTrue((wrong as Result.Error).error is EmailConfirmCodeError.InvalidCode)
        assertTrue(interactor.confirmCode(code) is Result.Success)
        assertEquals(newEmail, ProfileEndpoints.identityOf(user).email)
        val again = interactor.confirmCode(code)
        assertTrue((again as Result.Error).error is EmailConfirmCodeError.OrderNotExist)
    }

    @Test
    fun phoneConfirmBySmsWithItsResendTimer() = runBlocking {
        ProfileEndpoints.orderPhone(user, "4915112345678")
        ProfileStandIn.loadProfile(user)
        val interactor = VerificationPhoneInteractor()

        assertTrue(interactor.requestCode() is Result.Success)
        val info = PhoneConfirmInfoRepository.dataFlow.value!!
        assertTrue(info.remainingCodeSendCooldown in 1..60)
        val code = ProfileEndpoints.lastPhoneCode(user)!!

        val wrong = interactor.confirmCode(ProfileStandIn.wrong(code))
        assertTrue((wrong as Result.Error).error is PhoneConfirmCodeError.CodeMismatch)
        assertTrue(interactor.confirmCode(code) is Result.Success)
        assertEquals("4915112345678", ProfileEndpoints.identityOf(user).phone)
    }

    @Test
    fun mfaConfirmationWithItsCodeAndCooldown() = runBlocking {
        val begin = ProfileStandIn.client.newCall(Request.Builder().url(BackendStandIn.baseUrl + "v1/mfa/totp/begin")
            .post("".toRequestBody("application/json".toMediaType())).build()).execute().use { JSONObject(it.body.string()) }
        val interactor = MfaInteractor()

        val stub = (interactor.executeMfaUrl(begin.getString("mfa_url")) as Result.Success).data
        assertTrue(!stub.pipeline.workFlow.options.isOtpSent)
        val sent = (interactor.executeMfaUrl(stub.pipeline.sendUrl!!) as Result.Success).data
        assertTrue(sent.pipeline.workFlow.options.isOtpSent)
        assertNotNull(sent.pipeline.workFlow.options.sendingCooldownUntil)
        val resend = interactor.executeMfaUrl(stub.pipeline.sendUrl!!) as Result.Error
        assertEquals("Wait before asking for a new code", resend.error.message)

        val code = ProfileEndpoints.lastPipelineCode(begin.getString("workflow_id"))!!
        val wrong = (interactor.executeMfaUrlWithCode(sent.pipeline.verifyUrl!!, ProfileStandIn.wrong(code)) as Result.Error).error
        assertEquals(2, ((wrong as MfaError.General).mfaData!!.pipeline.workFlow.options.remainingVerifications))
        val done = (interactor.executeMfaUrlWithCode(sent.pipeline.verifyUrl!!, code) as Result.Success).data
        assertEquals(MfaPipelineStatus.SUCCEEDED, done.pipeline.status)
    }

    @Test
    fun clientAgreementIsTickedOnlyAfterReadingThenSent() {
        val vm = ClientAgreementScreenVM(scope)
        vm.uiStateFlow.value.onClickCheckBox()
        assertEquals(CheckBoxType.UNCHECKED, vm.uiStateFlow.value.checkBoxType)

        vm.uiStateFlow.value.onEndScroll()
        vm.uiStateFlow.value.onClickCheckBox()
        assertEquals(CheckBoxType.CHECKED, vm.uiStateFlow.value.checkBoxType)
        assertEquals(ButtonState.DEFAULT, vm.uiStateFlow.value.btnSubmitState)

        vm.uiStateFlow.value.onClickSubmit()
        awaitNavigation<ComposeScreen.DocumentVerifyScreen>()
        assertTrue(ProfileEndpoints.identityOf(user).agreementAccepted)
    }

    @Test
    fun verificationHubShowsEmailAndPhoneStatusAndOpensTheirScreens() {
        ProfileStandIn.loadProfile(user)
        val hub = ProfileScreenVM(scope)
        await { !hub.uiStateFlow.value.isSkeleton }
        val (email, phone) = hub.uiStateFlow.value.items
        assertEquals(user.email to IconType.SUCCESS, email.caption to email.iconType)
        assertEquals("" to IconType.REJECT, phone.caption to phone.iconType)

        ProfileEndpoints.orderPhone(user, "4915112345678")
        ProfileStandIn.loadProfile(user)
        await { hub.uiStateFlow.value.items[1].iconType == IconType.PROCESSIONS }
        assertEquals("4915112345678", hub.uiStateFlow.value.items[1].caption)
        hub.uiStateFlow.value.items[0].onClick()
        awaitNavigation<ComposeScreen.EmailVerifyScreen>()
        hub.uiStateFlow.value.items[1].onClick()
        awaitNavigation<ComposeScreen.PhoneVerifyScreen>()
    }
}
