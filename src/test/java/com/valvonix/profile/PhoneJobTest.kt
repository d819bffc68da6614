package com.valvonix.profile

import com.valvonix.StandInTest
import com.valvonix.backend.ProfileEndpoints
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.mfa.entity.MfaWorkflowType
import com.valvonix.feature.profile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Phone from the hub: a new number (a short one is refused), then the SMS code with its resend timer. */
@RunWith(RobolectricTestRunner::class)
class PhoneJobTest : StandInTest() {

    @Test
    fun newPhoneThenConfirmBySmsWithItsResendTimer() {
        val app = VerificationApp()
        app.launcher.click(app.string(R.string.phone_profile))
        // no phone yet: the verify screen hands over to the new-number screen
        app.awaitScreen<ComposeScreen.PhoneNewScreen>()
        val send = app.string(R.string.send)
        app.type(0, "12")
        app.launcher.click(send)
        app.awaitText(app.string(R.string.enter_valid_phone))
        app.type(0, "701234567")
        app.launcher.click(send)
        assertEquals(MfaWorkflowType.VERIFY_PHONE, app.awaitScreen<ComposeScreen.MfaScreen>().workflowType)
        val number = ProfileEndpoints.identityOf(app.user).phoneOrder!!

        // the confirm step asks for the SMS itself; resending waits for its timer
        app.coordinator.setNavigateObject(ComposeScreen.PhoneConfirmScreen())
        app.awaitText(app.string(R.string.verify_phone_confirm_sms_title))
        app.await("SMS sent") { ProfileEndpoints.lastPhoneCode(app.user) != null }
        app.launcher.run()
        val code = ProfileEndpoints.lastPhoneCode(app.user)!!
        val resend = app.string(R.string.verify_phone_confirm_btn_resend_title_with_time).substringBefore(" %")
        assertFalse(app.isEnabled(app.launcher.texts().first { it.startsWith(resend) }))
        app.enterPin(ProfileStandIn.wrong(code))
        app.awaitText("Wrong code")
        app.launcher.click(app.string(R.string.ok))
        app.enterPin(code)
        app.await("phone confirmed") { ProfileEndpoints.identityOf(app.user).phone == number }
    }
}
