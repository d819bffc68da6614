package com.valvonix.home

import com.valvonix.Launcher
import com.valvonix.StandInTest
import com.valvonix.backend.BackendStandIn
import com.valvonix.backend.BackgroundEndpoints
import com.valvonix.backend.ProfileEndpoints
import com.valvonix.feature.home.R
import com.valvonix.signIn
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.UUID

/** A user who registered just now sees the 48-hour bonus banner on Home until the first payment reaches the account. */
@RunWith(RobolectricTestRunner::class)
class BonusBanner48JobTest : StandInTest() {

    @Test
    fun bannerUntilTheFirstPayment() {
        val email = "${UUID.randomUUID()}@example.com"
        val user = BackendStandIn.addUser(email, "secret12")
        ProfileEndpoints.features += "BANNER_48H"
        signIn(email)
        val banner = RuntimeEnvironment.getApplication().getString(R.string.new_bonus_banner_title)

        // Matching with startsWith lets the shown text hold more after the title and still count.
        val launcher = Launcher().start().await("the 48-hour banner") { texts -> texts.any { it.startsWith(banner) } }
        BackgroundEndpoints.completePayment(user, user.accounts.first { it.type == "trading" }.login, 100.0)
        launcher.await("no 48-hour banner") { texts -> texts.none { it.startsWith(banner) } }
    }
}
