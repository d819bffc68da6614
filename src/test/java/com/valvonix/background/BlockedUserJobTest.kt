/*
 * Locks a new user's office access in BackgroundEndpoints, signs in before launch, and waits until
 * the current activity is BlockUserActivity showing its greeting text. A back press is the only
 * way out the test takes. It must end on the OnBoarding screen with the user no longer authorised.
 */
package com.valvonix.background

import androidx.activity.ComponentActivity
import com.valvonix.Launcher
import com.valvonix.signIn
import com.valvonix.StandInTest
import com.valvonix.backend.BackendStandIn
import com.valvonix.backend.BackgroundEndpoints
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.user_session.interactor.UserAuthorisedInteractor
import com.valvonix.feature.blocked_user.presentation.ui.BlockUserActivity
import com.valvonix.resource.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.UUID

/** A user whose office access is locked gets BlockUserActivity on start, and leaving it logs out. */
@RunWith(RobolectricTestRunner::class)
class BlockedUserJobTest : StandInTest() {

    @Test
    fun blockedUserCanOnlyLogOut() {
        val email = "${UUID.randomUUID()}@example.com"
        BackendStandIn.addUser(email, "secret12")
        // Added before sign-in and launch, so the start-up check already finds the lock.
        BackgroundEndpoints.lockedUsers += email
        signIn(email)
        val launcher = Launcher().start()
        launcher.until { launcher.current is BlockUserActivity }
        assertTrue(RuntimeEnvironment.getApplication().getString(R.string.block_user_v2_dear_client) in launcher.texts())

        (launcher.current as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        // Runs the app in 100 ms steps until the coordinator reaches OnBoarding. Only then is the
        // authorisation flag read, once.
        launcher.until { CoordinatorInteractor().getCurrentScreen() is ComposeScreen.OnBoardingScreen }
        assertFalse(UserAuthorisedInteractor.isUserAuthorised())
    }
}
