package com.valvonix.content

import com.valvonix.signIn
import com.valvonix.Launcher
import com.valvonix.StandInTest
import com.valvonix.backend.BackendStandIn
import com.valvonix.backend.PremiumAnalyticsEndpoints
import com.valvonix.domain.coordinator.entity.ComposeBottomSheet
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.feature.premiumanalytics.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.UUID

/**
 * Premium analytics from the app's start: the main screen and its disclaimer sheet, today's events and the digests
 * lists, and the trading ideas list, which a user without gold sees behind the gold offer.
 */
@RunWith(RobolectricTestRunner::class)
class PremiumAnalyticsJobTest : StandInTest() {
    private val coordinator = CoordinatorInteractor()
    private fun string(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    @Test
    fun mainDisclaimerListsAndGoldGatedIdeas() {
        val email = "${UUID.randomUUID()}@example.com"
        BackendStandIn.addUser(email, "secret12")
        PremiumAnalyticsEndpoints.publishIdea("Gold: buy the dip", symbol = "XAUUSD")
        PremiumAnalyticsEndpoints.publishDigest("Morning digest")
        PremiumAnalyticsEndpoints.addEvent("US CPI", System.currentTimeMillis() / 1000 / 86_400 * 86_400 + 86_399, "USD")
        signIn(email)
        val launcher = Launcher().start()

        coordinator.setNavigateObject(ComposeScreen.PremiumAnalyticsMainScreen)
        launcher.await("the main screen") { string(R.string.premium_analytics_disclaimer_title) in it }
            .click(string(R.string.premium_analytics_disclaimer_title))
            .await("the disclaimer sheet") { string(R.string.premium_analytics_disclaimer_description) in it }
        coordinator.setNavigateObject(ComposeBottomSheet.CloseBS)

        coordinator.setNavigateObject(ComposeScreen.PremiumAnalyticsEventListScreen)
        // the main screen shows today's events and the digests too: each list is known by its own title
        launcher.await("today's events") { string(R.string.premium_analytics_event_list_screen_title) in it && "US CPI" in it }
        coordinator.setNavigateObject(ComposeScreen.PremiumAnalyticsDigestListScreen)
        launcher.await("the digests") { string(R.string.premium_analytics_digest_list_screen_title) in it && "Morning digest" in it }

        coordinator.setNavigateObject(ComposeScreen.PremiumAnalyticsTradingIdeaListScreen)
        launcher.await("the gold offer over the ideas") { string(R.string.promo_gold_advanced_button) in it }
    }
}
