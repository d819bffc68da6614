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
 * From Home's orders block to all orders: the open orders at current prices with the margin bar, the closed orders paged in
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
        // open at 1.08, 148.50 and 2,340 against the stand-in's 1.085, 150 and 2,350
        BackendStandIn.setQuote("USDJPY", 150.0)
        HomeEndpoints.openOrder(login, "EURUSD", 0.1, 1.08)
        HomeEndpoints.openOrder(login, "USDJPY", 0.1, 148.5)
        HomeEndpoints.openOrder(login, "XAUUSD", 0.01, 2340.0)
        HomeEndpoints.closeOrder(HomeEndpoints.openOrder(login, "GBPUSD", 0.2, 1.27).ticket, 1.28)
        Thread.sleep(5)
        repeat(11) { HomeEndpoints.closeOrder(HomeEndpoints.openOrder(login, "XAUUSD", 0.01, 2350.0).ticket, 2360.0) }
        signIn(email)

        val launcher = Launcher().start().await("the orders block") { string(R.string.all_orders) in it }
        launcher.click(string(R.string.all_orders))
        val subtitle = "${string(R.string.all_order_subtitle)} $login"
        launcher.await("all orders, open") { listOf(subtitle, string(R.string.order_margin), "EURUSD").all(it::contains) }
        // each at the current price with its profit in dollars (the yen one's 15,000 JPY at 150), its volume in lots;
        // margin 108 + 99 + 23.40 (gold's contract is 100 oz) against equity 1,160
        launcher.await("prices, profits, volumes and margin") { listOf("1.08 → 1.085", "148.5 → 150.0", "2340.0 → 2350.0",
            "\u200E$50.00", "\u200E$100.00", "\u200E$10.00", "buy 0.1 lots at 1.08", "buy 0.01 lots at 2340.0",
            "\u200E$230.40", "\u200E$929.60").all(it::contains) }

        launcher.click(string(R.string.closed_orders))
        launcher.await("the closed orders' second page") { "GBPUSD" in it && "EURUSD" !in it }
        launcher.click("GBPUSD")
        launcher.await("the order's sheet") { string(R.string.order_close_time) in it }
        launcher.click(string(R.string.trade))
        launcher.run()
        assertTrue(CoordinatorInteractor().getCurrentScreen() is ComposeScreen.TradingWebViewScreen)
    }
}
