package com.valvonix.home

import com.valvonix.Launcher
import com.valvonix.StandInTest
import com.valvonix.backend.BackendStandIn
import com.valvonix.backend.HomeEndpoints
import com.valvonix.backend.ProfileEndpoints
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.feature.orders.R
import com.valvonix.signIn
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.UUID

/**
 * From Home's orders block to all orders: the open order with the margin bar, the closed orders paged in
 * from the stand-in (the oldest sits on page 2), a closed order's sheet, and its Trade opening the terminal.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2400dp")
class OrdersJobTest : StandInTest() {
    private fun string(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    @Test
    fun openAndClosedOrdersAndAnOrdersSheet() {
        val email = "${UUID.randomUUID()}@example.com"
        val login = BackendStandIn.addUser(email, "secret12").accounts.first { it.type == "trading" }.login
        ProfileEndpoints.features += listOf("ORDERS_MAIN_PAGE", "AGORA_RTS_SERVICE")
        HomeEndpoints.openOrder(login, "EURUSD", 0.1, 1.085)
        HomeEndpoints.closeOrder(HomeEndpoints.openOrder(login, "GBPUSD", 0.2, 1.27).ticket, 1.28)
        Thread.sleep(5)
        repeat(11) { HomeEndpoints.closeOrder(HomeEndpoints.openOrder(login, "XAUUSD", 0.01, 2350.0).ticket, 2360.0) }
        signIn(email)

        val launcher = Launcher().start().await("the orders block") { string(R.string.all_orders) in it }
        launcher.click(string(R.string.all_orders))
        val subtitle = "${string(R.string.all_order_subtitle)} $login"
        launcher.await("all orders, open") { listOf(subtitle, string(R.string.order_margin), "EURUSD").all(it::contains) }

        launcher.click(string(R.string.closed_orders))
        launcher.await("the closed orders' second page") { "GBPUSD" in it && "EURUSD" !in it }
        launcher.click("GBPUSD")
        launcher.await("the order's sheet") { string(R.string.order_close_time) in it }
        launcher.click(string(R.string.trade))
        launcher.run()
        assertTrue(CoordinatorInteractor().getCurrentScreen() is ComposeScreen.TradingWebViewScreen)
    }
}
