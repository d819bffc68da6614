/*
 * Sets up a user whose phone and agreement are already done, opens the hub and taps the documents
 * row. It then waits for the document screen to be pushed and then left with OnBack. The identity
 * flow the app recorded must be named after the profile's verification type.
 */
package com.valvonix.profile

import com.valvonix.StandInTest
import com.valvonix.backend.ProfileEndpoints
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.getid.interactor.GetIdInteractor
import com.valvonix.domain.user.domain.interactor.UserProfileDataInteractor
import com.valvonix.feature.profile.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Documents from the hub once the agreement is accepted: the identity-verification flow the broker sets runs, and the screen leaves when it ends. */
@RunWith(RobolectricTestRunner::class)
class DocumentJobTest : StandInTest() {

    @Test
    fun documentsRunTheIdentityVerificationFlow() {
        val app = VerificationApp()
        // Setting both the phone and the accepted agreement lets the documents row lead to the
        // document step instead of the agreement screen.
        ProfileEndpoints.identityOf(app.user).apply { phone = "4915112345678"; agreementAccepted = true }
        app.coordinator.setNavigateObject(ComposeScreen.ProfileScreen())
        // Waiting for the phone number on the hub shows the hub has loaded the changed identity
        // before the row is clicked.
        app.awaitText("4915112345678")
        app.launcher.click(app.string(R.string.document_profile))
        app.awaitSent<ComposeScreen.DocumentVerifyScreen>()
        // The second wait needs the first, so it checks that the document screen both opened and
        // closed.
        app.awaitSent<ComposeScreen.OnBack>()
        // The expected flow is the verification type with "-flow" appended, so a type "x" must
        // give "x-flow".
        assertEquals("${UserProfileDataInteractor().getUserProfile()!!.verificationType}-flow", GetIdInteractor().idFlow.value)
    }
}
