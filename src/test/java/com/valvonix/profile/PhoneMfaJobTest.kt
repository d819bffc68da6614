package com.valvonix.profile

import com.valvonix.StandInTest
import com.valvonix.backend.ProfileEndpoints
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.feature.profile.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Phone from the hub: a new number confirmed by the SMS check (the MFA code screen), which opens the documents' row. */
@RunWith(RobolectricTestRunner::class)
class PhoneMfaJobTest : StandInTest() {

    @Test
    fun newPhoneConfirmedBySmsOpensTheDocumentRow() {
        val app = VerificationApp()
        app.launcher.click(app.string(R.string.phone_profile))
        app.awaitScreen<ComposeScreen.PhoneNewScreen>()
        app.type(0, "701234567")
        app.launcher.click(app.string(R.string.send))
        app.awaitScreen<ComposeScreen.MfaScreen>()
        val number = ProfileEndpoints.identityOf(app.user).phoneOrder!!
        val sms = String.format(app.string(R.string.mfa_receive_code_via), app.string(R.string.mfa_label_sms))
        app.awaitText(sms)
        app.launcher.click(sms)
        app.await("SMS sent") { ProfileEndpoints.lastPipelineCode(app.user) != null }
        app.enterPin(ProfileEndpoints.lastPipelineCode(app.user)!!)
        app.awaitText(app.string(R.string.phone_confirm_message_verified))
        // OK goes on to the documents (whose verification flow ends at once here)
        app.launcher.click(app.string(R.string.ok))
        app.await("the documents left") { app.sent.indexOfLast { it is ComposeScreen.OnBack } > app.sent.indexOfLast { it is ComposeScreen.DocumentVerifyScreen } }
        app.coordinator.setNavigateObject(ComposeScreen.ProfileScreen())
        app.awaitText(number)
        assertTrue(app.isEnabled(app.string(R.string.document_profile)))
    }
}
