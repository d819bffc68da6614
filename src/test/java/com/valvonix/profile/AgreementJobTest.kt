package com.valvonix.profile

import com.valvonix.StandInTest
import com.valvonix.backend.ProfileEndpoints
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.feature.profile.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Client agreement from the hub's document row: sent only once ticked, then the documents step. */
@RunWith(RobolectricTestRunner::class)
class AgreementJobTest : StandInTest() {

    @Test
    fun clientAgreementIsSentOnlyOnceTicked() {
        val app = VerificationApp()
        ProfileEndpoints.identityOf(app.user).phone = "4915112345678"
        app.coordinator.setNavigateObject(ComposeScreen.ClientAgreementScreen())
        val submit = app.string(R.string.submit)
        app.awaitText(submit)
        // The screen opens with the box unticked, so Submit must start out disabled.
        assertFalse(app.isEnabled(submit))

        app.launcher.click(app.string(R.string.client_agreement_label_check))
        assertTrue(app.isEnabled(submit))
        app.launcher.click(submit)
        // awaitSent waits until the coordinator has been given a DocumentVerifyScreen, that is,
        // until the submit went through.
        app.awaitSent<ComposeScreen.DocumentVerifyScreen>()
        assertTrue(ProfileEndpoints.identityOf(app.user).agreementAccepted)
    }
}
