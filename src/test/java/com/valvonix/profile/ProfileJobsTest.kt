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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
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
 * Active sessions and the MFA code step against the backend stand-in, each once right and once with the
 * mistake the code checks for, driven through their VMs and interactors (the verification steps run from
 * the app's start in the *JobTest classes).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileJobsTest {

    /**
     * Set anew in setUp; each test works on its own user.
     */
    private lateinit var user: BackendStandIn.User
    /**
     * SupervisorJob keeps one failing child from cancelling the navigation collector or the VM's
     * work sharing this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * The collector appends from IO threads while the test thread reads, so a copy-on-write list
     * is used.
     */
    private val navigated = CopyOnWriteArrayList<INavigateObjectScreen>()

    @Before
    fun setUp() {
        user = ProfileStandIn.start()
        navigated.clear()
        // Every object the coordinator emits from here on is appended in order, so the helpers can
        // look at the latest one of a type.
        scope.launch { CoordinatorInteractor().getNavigateObject().collect { navigated += it } }
    }

    /**
     * Polls every 20 ms until some recorded navigation is a T, then returns the most recent T. It
     * is inline so T can be reified for the is-check, and withTimeout fails the test after 10
     * seconds.
     */
    private inline fun <reified T> awaitNavigation(): T = runBlocking {
        withTimeout(10_000) {
            while (navigated.none { it is T }) kotlinx.coroutines.delay(20)
            navigated.filterIsInstance<T>().last()
        }
    }

    /**
     * The same 20 ms polling as awaitNavigation, for any condition, with the same 10 second limit.
     */
    private fun await(check: () -> Boolean) = runBlocking {
        withTimeout(10_000) { while (!check()) kotlinx.coroutines.delay(20) }
    }

    @Test
    fun activeSessionsListEndOthersThenFailOnceTheSessionIsGone() {
        // Each signIn stores its tokens as the app's session, so setUp's sign-in plus two more
        // leave the last one as current and two others. other keeps the access token of the first
        // extra sign-in.
        val other = ProfileStandIn.signIn(user.email).also { ProfileStandIn.signIn(user.email) }
        val vm = ActiveSessionScreenVM(scope)
        // Two other sessions are expected, matching the three sign-ins made so far.
        await { vm.uiState.value.otherSessions.size == 2 }
        assertTrue(vm.uiState.value.currentSession!!.attributes.isCurrentSession)

        vm.openBottomSheetQuestion()
        // The positive button of the question sheet ends the other sessions; the success screen
        // marks that request as finished.
        awaitNavigation<ComposeBottomSheet.QuestionBottomSheet>().onClickPositive()
        awaitNavigation<ComposeScreen.ActiveSessionSuccessScreen>()
        assertEquals(emptyList<Any>(), vm.uiState.value.otherSessions.map { it.id })
        // Only the current session must remain on the backend, and the first extra sign-in's token
        // must be gone from it.
        assertEquals(1, BackendStandIn.sessionsOf(user.uid).size)
        assertTrue(other !in BackendStandIn.sessionsOf(user.uid))

        // With access tokens expired, the next end-sessions request fails.
        BackendStandIn.expireAccessTokens()
        vm.openBottomSheetQuestion()
        // awaitNavigation would return at once with the first sheet still in the list, so the test
        // waits for a second sheet and clicks that one.
        await { navigated.filterIsInstance<ComposeBottomSheet.QuestionBottomSheet>().size == 2 }
        navigated.filterIsInstance<ComposeBottomSheet.QuestionBottomSheet>().last().onClickPositive()
        awaitNavigation<ComposeScreen.ActiveSessionErrorScreen>()
    }

    @Test
    fun activeSessionsLoadThatFailsEndsTheLoading() {
        BackendStandIn.expireAccessTokens()
        val vm = ActiveSessionScreenVM(scope)
        // The test only passes if loading ends after the failed load; otherwise the await times
        // out.
        await { !vm.uiState.value.isLoading }
    }

    @Test
    fun mfaConfirmationWithItsCodeAndCooldown() = runBlocking {
        val begin = ProfileStandIn.client.newCall(Request.Builder().url(BackendStandIn.baseUrl + "v1/mfa/totp/begin")
            .post("".toRequestBody("application/json".toMediaType())).build()).execute().use { JSONObject(it.body.string()) }
        val interactor = MfaInteractor()

        val stub = (interactor.executeMfaUrl(begin.getString("mfa_url")) as Result.Success).data
        // Running the start URL gives the stub state, with no code sent yet.
        assertTrue(!stub.pipeline.workFlow.options.isOtpSent)
        val sent = (interactor.executeMfaUrl(stub.pipeline.sendUrl!!) as Result.Success).data
        assertTrue(sent.pipeline.workFlow.options.isOtpSent)
        assertNotNull(sent.pipeline.workFlow.options.sendingCooldownUntil)
        // A second send straight after the first must be refused while the cooldown set by the
        // first send still runs.
        val resend = interactor.executeMfaUrl(stub.pipeline.sendUrl!!) as Result.Error
        assertEquals("Wait before asking for a new code", resend.error.message)

        val code = ProfileEndpoints.lastPipelineCode(begin.getString("workflow_id"))!!
        val wrong = (interactor.executeMfaUrlWithCode(sent.pipeline.verifyUrl!!, ProfileStandIn.wrong(code)) as Result.Error).error
        // After one wrong code, the error still carries the pipeline data, with two verifications
        // left.
        assertEquals(2, ((wrong as MfaError.General).mfaData!!.pipeline.workFlow.options.remainingVerifications))
        val done = (interactor.executeMfaUrlWithCode(sent.pipeline.verifyUrl!!, code) as Result.Success).data
        // The right code on the same verify URL completes the pipeline.
        assertEquals(MfaPipelineStatus.SUCCEEDED, done.pipeline.status)
    }
}
