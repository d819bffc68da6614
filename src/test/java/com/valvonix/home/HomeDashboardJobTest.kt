package com.valvonix.home

import com.valvonix.Launcher
import com.valvonix.StandInTest
import com.valvonix.backend.BackendStandIn
import com.valvonix.backend.HomeEndpoints
import com.valvonix.backend.ProfileEndpoints
import com.valvonix.signIn
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.UUID

/** Home from the start, signed in: the account card and orders block of the account, the promo banner and the news teaser, all from the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class HomeDashboardJobTest : StandInTest() {

    @Test
    fun dashboardShowsTheStandInsData() {
        val email = "${UUID.randomUUID()}@example.com"
        // The trading account's login is both the text the account card must show and the account
        // the order is opened on.
        val login = BackendStandIn.addUser(email, "secret12").accounts.first { it.type == "trading" }.login
        ProfileEndpoints.features += listOf("ORDERS_MAIN_PAGE", "AGORA_RTS_SERVICE", "AI_ANALYTICS_MAIN_PAGE")
        HomeEndpoints.addBanner("Spring bonus", "#445566", 5, "APP_MAIN_SCREEN")
        HomeEndpoints.addArticle("news", "Markets open higher")
        HomeEndpoints.addArticle("analytics", "Gold outlook")
        HomeEndpoints.openOrder(login, "EURUSD", 0.1, 1.085)
        signIn(email)
        val app = RuntimeEnvironment.getApplication()
        val ai = app.getString(com.valvonix.feature.home.R.string.home_screen_ai_block_title)
        val calendar = app.getString(com.valvonix.feature.premiumanalytics.R.string.economic_calendar_preview_title)

        Launcher().start().await("the home blocks") { texts ->
            listOf(login, "EURUSD", "Spring bonus", ai, calendar, "Markets open higher", "Gold outlook").all { it in texts }
        }
    }
}
