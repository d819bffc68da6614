package com.valvonix.home

import com.valvonix.Launcher
import com.valvonix.StandInTest
import com.valvonix.auth.domain.interactor.CreateAccountInteractor
import com.valvonix.backend.ProfileEndpoints
import com.valvonix.domain.config.domain.interactor.ConfigInteractor
import com.valvonix.domain.user.domain.interactor.UserPinInteractor
import com.valvonix.feature.home.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.time.Duration
import java.util.UUID

private fun string(id: Int) = RuntimeEnvironment.getApplication().getString(id)

/** Registers a real account with the broker's [features] on, keeps the PIN 2580 and starts the app: Home opens in the registration flow. */
private fun registerAndStart(vararg features: String): Launcher {
    ProfileEndpoints.features += features
    val launcher = Launcher()
    // the sign-up waits on the main thread on its way: it runs aside while the main looper turns
    val signUp = CoroutineScope(Dispatchers.IO).launch {
        ConfigInteractor.fetchConfig()
        CreateAccountInteractor().createAccount("Anna", "Lee", "${UUID.randomUUID()}@example.com", "2015550123", "", isDemo = false)
        UserPinInteractor.savePin("2580")
    }
    repeat(100) { if (!signUp.isCompleted) launcher.run(Duration.ofMillis(200)) }
    return launcher.start()
}

/** Right after a real registration with the welcome-sheet feature on, Home offers the deposit-info sheet (verify now or deposit later). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class DepositInfoSheetJobTest : StandInTest() {
    @Test
    fun depositInfoAfterRegistration() {
        registerAndStart("WELCOME_BOTTOM_SHEET")
            .await("the deposit-info sheet") { string(R.string.onboarding_bottom_sheet_title) in it }
    }
}

/** Right after a real registration with home onboarding on, Home offers its start sheet without a close button; Start closes it for the tour. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class OnBoardingStartJobTest : StandInTest() {
    @Test
    fun onboardingStartAfterRegistration() {
        val start = string(R.string.onboarding_home_start_bs_btn_title)
        val launcher = registerAndStart("ONBOARDING_MAIN_PAGE").await("the onboarding start sheet") { start in it && string(R.string.mt5_close) !in it }
        launcher.click(start)
        launcher.await("Home without the sheet") { start !in it }
    }
}
