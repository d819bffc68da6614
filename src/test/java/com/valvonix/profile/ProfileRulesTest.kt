/*
 * Builds MFA data and user models in memory and feeds them to the interactors.
 * MfaInteractor.handleMfaState picks one of four branch lambdas; each returns its own label, so
 * the assertions can name the chosen branch. The e-mail test pushes each user model into
 * UserDataInteractor. It then reads the e-mail verify state the hub row would show and the screen
 * a tap on it would open.
 */
package com.valvonix.profile

import android.app.Application
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.mfa.entity.MfaData
import com.valvonix.domain.mfa.entity.MfaFormType
import com.valvonix.domain.mfa.entity.MfaPipeline
import com.valvonix.domain.mfa.entity.MfaPipelineStatus
import com.valvonix.domain.mfa.entity.MfaWorkflowStatus
import com.valvonix.domain.mfa.entity.Options
import com.valvonix.domain.mfa.entity.Validation
import com.valvonix.domain.mfa.entity.WorkFlow
import com.valvonix.domain.user.domain.entity.AttributesModel
import com.valvonix.domain.user.domain.entity.EmailIdentityModel
import com.valvonix.domain.user.domain.entity.EmailOrderModel
import com.valvonix.domain.user.domain.entity.PhoneIdentityModel
import com.valvonix.domain.user.domain.entity.PhoneOrderModel
import com.valvonix.domain.user.domain.entity.UserDataModel
import com.valvonix.domain.user.domain.entity.UserModel
import com.valvonix.domain.user.domain.interactor.UserDataInteractor
import com.valvonix.feature.mfa.domain.interactor.MfaInteractor
import com.valvonix.feature.profile.domain.entity.EmailVerifyState
import com.valvonix.feature.profile.domain.interactor.VerificationEmailInteractor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Date

/**
 * The rules that pick what the MFA screen and the e-mail row of the verification hub show.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileRulesTest {

    /**
     * Pipeline and form type are fixed (WIP, OTP_SMS_V1). The arguments set the workflow status,
     * whether a code was sent, the cooldown end as epoch milliseconds (null means no date) and the
     * sendings left. The other Options values stay constant across all cases.
     */
    private fun mfa(status: MfaWorkflowStatus = MfaWorkflowStatus.ACTIVE, sent: Boolean = true, cooldownEnd: Long? = null, sendings: Int = 2) =
        MfaData(MfaPipeline("p", MfaPipelineStatus.WIP, WorkFlow(status, MfaFormType.OTP_SMS_V1,
            Options(sent, null, null, 3, sendings, null, cooldownEnd?.let(::Date), Validation(4))), emptyList(), null, null))

    private fun caseOf(data: MfaData) = MfaInteractor().handleMfaState(data,
        stubCase = { "stub" }, inputCase = { "input" }, statusFailedCase = { "failed" }, statusPendingVerificationCase = { "pending" })

    @Test
    fun mfaStateFollowsSendingCooldownAndDepletion() {
        // Now is read once, and the cooldowns sit a minute ahead or a second behind it, so the
        // time the test itself takes cannot move a case across the boundary.
        val now = System.currentTimeMillis()
        // Cases in order: nothing sent gives stub. Sent with the cooldown still running gives
        // pending. Sent with the cooldown over gives input. Cooldown over with zero sendings left
        // gives failed. A DEPLETED workflow gives failed even though nothing was sent, where sent
        // = false alone gives stub.
        assertEquals("stub", caseOf(mfa(sent = false)))
        assertEquals("pending", caseOf(mfa(cooldownEnd = now + 60_000)))
        assertEquals("input", caseOf(mfa(cooldownEnd = now - 1_000)))
        assertEquals("failed", caseOf(mfa(cooldownEnd = now - 1_000, sendings = 0)))
        assertEquals("failed", caseOf(mfa(status = MfaWorkflowStatus.DEPLETED, sent = false)))
    }

    /**
     * A null identity gives an empty e-mail string and null identity fields. A null order gives
     * null order fields. A non-null order gets the fixed id "o", and a non-null identity the fixed
     * id "i".
     */
    private fun user(identity: String?, order: String?) = UserModel(UserDataModel("users", "u", AttributesModel(
        "u", identity ?: "", "name", null, null, EmailOrderModel(order?.let { "o" }, order), EmailIdentityModel(identity?.let { "i" }, identity),
        PhoneOrderModel(null, null, true), PhoneIdentityModel(null, null), emptyList())))

    @Test
    fun emailRowOpensConfirmOnlyWhileJustAnOrderWaits() = runBlocking {
        ProfileStandIn.start()
        val interactor = VerificationEmailInteractor()
        val cases = listOf(
            user("a@mail.example", "b@mail.example") to EmailVerifyState.IDENTITY_AND_ORDER,
            user("a@mail.example", null) to EmailVerifyState.IDENTITY,
            user(null, "b@mail.example") to EmailVerifyState.ORDER,
            user(null, null) to EmailVerifyState.NONE,
        )
        // Each model replaces the stored user data before reading, so every case sees only its own
        // identity and order. Only ORDER, an order with no confirmed identity, may open
        // EmailConfirmScreen; the other three states must open some other screen.
        cases.forEach { (model, state) ->
            UserDataInteractor.updateUserData(model)
            // first() takes the state from the interactor's first emission after the update.
            assertEquals(state, interactor.getData().first().emailVerifyState)
            val screen = interactor.getEmailVerificationScreen()
            assertEquals(state == EmailVerifyState.ORDER, screen is ComposeScreen.EmailConfirmScreen)
        }
    }
}
