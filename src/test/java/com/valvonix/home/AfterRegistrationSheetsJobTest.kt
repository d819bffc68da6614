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

/**
 * Home right after a real registration, with the broker's onboarding and welcome-sheet features on: the
 * onboarding start sheet, its tour (left at the first tip), the end sheet, then the deposit-info sheet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class AfterRegistrationSheetsJobTest : StandInTest() {
    private fun string(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    @Test
    fun onboardingThenDepositInfo() {
        ProfileEndpoints.features += listOf("ONBOARDING_MAIN_PAGE", "WELCOME_BOTTOM_SHEET")
        val launcher = Launcher()
        // the sign-up waits on the main thread on its way: it runs aside while the main looper turns
        val signUp = CoroutineScope(Dispatchers.IO).launch {
            ConfigInteractor.fetchConfig()
            CreateAccountInteractor().createAccount("Anna", "Lee", "${UUID.randomUUID()}@example.com", "2015550123", "", isDemo = false)
            UserPinInteractor.savePin("2580")
        }
        repeat(100) { if (!signUp.isCompleted) launcher.run(Duration.ofMillis(200)) }

        launcher.start().await("the onboarding start sheet") { string(R.string.onboarding_home_start_bs_btn_title) in it }
        launcher.click(string(R.string.onboarding_home_start_bs_btn_title))
        launcher.await("the tour's first tip") { string(R.string.onboarding_home_btn_close) in it }
        launcher.click(string(R.string.onboarding_home_btn_close))
        launcher.await("the onboarding end sheet") { string(R.string.onboarding_home_end_title) in it }
        launcher.click(string(R.string.onboarding_home_end_btn_title))
        launcher.await("the deposit-info sheet") { string(R.string.onboarding_bottom_sheet_title) in it }
    }
}
