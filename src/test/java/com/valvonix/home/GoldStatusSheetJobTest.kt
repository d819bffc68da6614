package com.valvonix.home

import com.valvonix.Launcher
import com.valvonix.StandInTest
import com.valvonix.backend.BackendStandIn
import com.valvonix.backend.HomeEndpoints
import com.valvonix.resource.R
import com.valvonix.signIn
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.UUID

/** A gold user whose level went up gets the gold status sheet on Home; the app tells the stand-in it was shown. */
@RunWith(RobolectricTestRunner::class)
class GoldStatusSheetJobTest : StandInTest() {

    @Test
    fun levelUpSheetShownOnce() {
        val email = "${UUID.randomUUID()}@example.com"
        val gold = HomeEndpoints.Gold(levelUpgrade = true)
        HomeEndpoints.golds[BackendStandIn.addUser(email, "secret12").uid] = gold
        signIn(email)

        val title = RuntimeEnvironment.getApplication().getString(R.string.gold_status_notification_title_level_up)
        Launcher().start().await("the gold level-up sheet") { texts -> texts.any { it.startsWith(title) } }
            .await("the banner reported shown") { !gold.levelUpgrade }
    }
}
