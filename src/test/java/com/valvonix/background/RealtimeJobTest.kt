/*
 * Signs in a new user before launch and lets the app run four seconds of app time before raising
 * two server-side events. First, a completed payment must appear as officeHasPayments in the
 * profile and as the first-payment banner flag. Then, deleting all sessions must clear
 * authorisation and return the app to OnBoarding.
 */
package com.valvonix.background

import com.valvonix.Launcher
import com.valvonix.signIn
import com.valvonix.StandInTest
import com.valvonix.backend.BackendStandIn
import com.valvonix.backend.BackgroundEndpoints
import com.valvonix.domain.banner_promo.interactor.BannerPromoInteractor
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.user.domain.repository.UserProfileRepository
import com.valvonix.domain.user_session.interactor.UserAuthorisedInteractor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Duration
import java.util.UUID

/** The userdator socket of a logged-in app: a payment reloads the profile, a deleted session logs out. */
@RunWith(RobolectricTestRunner::class)
class RealtimeJobTest : StandInTest() {

    @Test
    fun paymentRefreshesAndDeletedSessionLogsOut() {
        val email = "${UUID.randomUUID()}@example.com"
        val user = BackendStandIn.addUser(email, "secret12")
        signIn(email)
        val launcher = Launcher().start()
        launcher.run(Duration.ofSeconds(4))

        // Pays 250.0 into the user's account of type "trading"; first throws if the user has no
        // such account.
        BackgroundEndpoints.completePayment(user, user.accounts.first { it.type == "trading" }.login, 250.0)
        launcher.until { UserProfileRepository.dataFlow.value?.officeHasPayments == true }
        assertTrue(runBlocking { BannerPromoInteractor().isFirstPaymentCompleted().first() })

        BackendStandIn.deleteSessions()
        // Logout is checked in order: the authorisation flag clears first, then the coordinator
        // reaches OnBoarding.
        launcher.until { !UserAuthorisedInteractor.isUserAuthorised() }
        launcher.until { CoordinatorInteractor().getCurrentScreen() is ComposeScreen.OnBoardingScreen }
    }
}
