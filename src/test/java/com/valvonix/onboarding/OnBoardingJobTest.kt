package com.valvonix.onboarding

import com.valvonix.StandInTest
import com.valvonix.auth.AuthApp
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.feature.onboarding.R
import com.valvonix.feature.onboarding.presentation.ui.OnBoardingScreen
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The logged-out start screen: its slides, then Login or Registration. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class OnBoardingJobTest : StandInTest() {

    @Test
    fun slidesThenLoginOrRegistration() {
        val app = AuthApp().show { OnBoardingScreen() }
        assertTrue(app.texts().toString(), app.string(R.string.onboarding_trade_and_earn) in app.texts())

        app.click(app.string(R.string.i_have_account))
        app.awaitNavigation { it as? ComposeScreen.LoginScreen }
        app.click(app.string(R.string.im_new_user))
        app.awaitNavigation { it as? ComposeScreen.RegistrationScreen }
    }
}
