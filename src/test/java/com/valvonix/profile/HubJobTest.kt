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

/** The verification hub from the app's start: each step's status, and a step opens once the steps before it are done. */
@RunWith(RobolectricTestRunner::class)
class HubJobTest : StandInTest() {

    @Test
    fun hubShowsEachStepAndOpensItOnceTheStepsBeforeItAreDone() {
        val app = VerificationApp()
        val document = app.string(R.string.document_profile)
        assertTrue(app.launcher.texts().containsAll(listOf(app.string(R.string.phone_profile), document, app.string(R.string.payment_system))))
        // e-mail confirmed, no phone yet: the document row waits for the phone
        assertTrue(app.isEnabled(app.user.email))
        assertFalse(app.isEnabled(document))
        app.launcher.click(app.string(R.string.phone_profile))
        app.awaitScreen<ComposeScreen.PhoneNewScreen>()

        ProfileEndpoints.identityOf(app.user).phone = "4915112345678"
        app.coordinator.setNavigateObject(ComposeScreen.ProfileScreen())
        app.awaitText("4915112345678")
        assertTrue(app.isEnabled(document))
        // the agreement is still to be accepted, so it comes before the documents
        app.launcher.click(document)
        app.awaitScreen<ComposeScreen.ClientAgreementScreen>()
    }
}
