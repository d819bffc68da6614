/*
 * Runs the orders feature end to end against BackendStandIn under Robolectric. Each test builds
 * DataStoreFactory, starts BackendStandIn, adds a user and seeds trades through HomeEndpoints,
 * then calls StandInClient.start with ApiAgora bound to the shared Retrofit. It then stores
 * testAccount(login) as the only account and selects it before running interactors or compose
 * content. Koin and the BackendStandIn are global, so tearDown stops both and the next test starts
 * from nothing.
 */
package com.valvonix.home

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.paging.PagingSource
import com.valvonix.backend.BackendStandIn
import com.valvonix.backend.HomeEndpoints
import com.valvonix.core.data.DataStoreFactory
import com.valvonix.domain.account.data.local.repository.AccountListRepository
import com.valvonix.domain.account.data.local.repository.CurrentAccountRepository
import com.valvonix.domain.agora.entity.OrderType
import com.valvonix.domain.agora.interactor.AgoraInteractor
import com.valvonix.domain.agora.interactor.OrdersInteractor
import com.valvonix.domain.agora.paging.OrdersPagingSource
import com.valvonix.domain.attributes.data.local.repository.AllowedFeaturesRepository
import com.valvonix.domain.attributes.domain.model.AllowedFeatures
import com.valvonix.feature.orders.R
import com.valvonix.feature.orders.presentation.ui.margin_bar.MarginBar
import com.valvonix.domain.agora.repository.ApiAgora
import com.valvonix.feature.orders.presentation.ui.bs.OpenCloseOrderBottomSheet
import com.valvonix.uikit.design_system.theme.AppTheme
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit

/**
 * The orders job against the backend stand-in: the current account's open and closed trades load
 * into the order list, the order sheet opened for a ticket shows that order, and the margin bar
 * appears once the trading profile reports margin in use.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrdersAgainstStandInTest {

    @After
    fun tearDown() {
        // Stopping Koin lets the next StandInClient.start or startKoin begin without an already
        // running context.
        GlobalContext.stopKoin()
        BackendStandIn.stop()
    }

    /**
     * One open EURUSD order and one closed XAUUSD order must come back in that order, and the
     * bottom sheet for the open ticket must show its symbol.
     */
    @Test
    fun openAndClosedOrdersLoadAndTheSheetShowsOne() = runBlocking {
        DataStoreFactory(RuntimeEnvironment.getApplication())
        BackendStandIn.start()
        val user = BackendStandIn.addUser("orders@example.com", "secret")
        // The order endpoints take the login of the user's first account of type "trading".
        val login = user.accounts.first { it.type == "trading" }.login
        val open = HomeEndpoints.openOrder(login, "EURUSD", 0.1, 1.085)
        // The gold order is opened at 2350 and closed at 2360 straight away, so only its ticket is
        // kept.
        val closed = HomeEndpoints.openOrder(login, "XAUUSD", 0.01, 2350.0).also { HomeEndpoints.closeOrder(it.ticket, 2360.0) }
        // StandInClient requests its token with the password "secret", so the user above has to be
        // added with that same password.
        StandInClient.start("orders@example.com", module { single<ApiAgora> { get<Retrofit>().create(ApiAgora::class.java) } })
        AccountListRepository().updateAccountList(listOf(testAccount(login)))
        // The selected id is the login, which is also the id testAccount gives the account.
        CurrentAccountRepository().setSelectedAccountId(login)

        val orders = OrdersInteractor()
        // first() suspends until loadOrders emits once, and only after that is getAllOrderList
        // read.
        orders.loadOrders().first()

        val list = orders.getAllOrderList()!!
        // Comparing ticket-to-type pairs checks both the membership and the order of the list:
        // open first, then closed.
        assertEquals(listOf(open.ticket to OrderType.OPEN, closed.ticket to OrderType.CLOSED), list.map { it.ticket to it.orderType })

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { AppTheme { OpenCloseOrderBottomSheet(id = open.ticket, onClose = {}) } }
        // Idling the main looper runs the composition and its posted work before the texts are
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        val texts = ScreenTexts.of(activity)
        // The collected texts are the failure message, so a miss shows what the sheet did render.
        assertTrue(texts.toString(), "EURUSD" in texts)
    }

    /**
     * Seeds 25 closed orders, marks page 2 as the last one loaded, and pages through
     * OrdersPagingSource.
     */
    @Test
    fun refreshAfterTwoPagesWereReloadedAsksForTheThird() = runBlocking {
        DataStoreFactory(RuntimeEnvironment.getApplication())
        BackendStandIn.start()
        val user = BackendStandIn.addUser("pages@example.com", "secret")
        val login = user.accounts.first { it.type == "trading" }.login
        // Each of the 25 orders is opened and then closed at once, so all of them are closed.
        repeat(25) { HomeEndpoints.closeOrder(HomeEndpoints.openOrder(login, "XAUUSD", 0.01, 2350.0).ticket, 2360.0) }
        StandInClient.start("pages@example.com", module { single<ApiAgora> { get<Retrofit>().create(ApiAgora::class.java) } })
        AccountListRepository().updateAccountList(listOf(testAccount(login)))
        CurrentAccountRepository().setSelectedAccountId(login)
        val orders = OrdersInteractor()
        // the list was scrolled to page 2, then reloaded: the stored list holds both pages
        orders.updateLastPage(2)
        // The reload happens after updateLastPage(2), so it runs with two pages already marked as
        // loaded.
        orders.loadOrders().first()

        // The arguments are the numeric login, the platform "mt5", the closed-order type value and
        // the user's uid.
        val source = OrdersPagingSource(login.toInt(), "mt5", OrderType.CLOSED.value, user.uid)
        val first = source.load(PagingSource.LoadParams.Refresh(null, 10, false)) as PagingSource.LoadResult.Page
        // The append continues from the key the refresh returned, with the same requested size of
        // 10.
        val next = source.load(PagingSource.LoadParams.Append(first.nextKey!!, 10, false)) as PagingSource.LoadResult.Page
        val tickets = (first.data + next.data).map { it.ticket }
        // A set of 25 means 25 distinct tickets, and a list of 25 means none came twice across the
        // two loads.
        assertEquals(25, tickets.toSet().size)
        assertEquals(25, tickets.size)
        // The interactor's stored list must also end up with all 25 closed orders.
        assertEquals(25, orders.getAllOrderList()!!.size)
    }

    /**
     * The margin label must be absent while the account has no orders and present after one is
     * opened.
     */
    @Test
    fun marginBarShowsOnceTheAccountHasOpenOrders() = runBlocking {
        DataStoreFactory(RuntimeEnvironment.getApplication())
        BackendStandIn.start()
        val user = BackendStandIn.addUser("margin@example.com", "secret")
        val login = user.accounts.first { it.type == "trading" }.login
        StandInClient.start("margin@example.com", module { single<ApiAgora> { get<Retrofit>().create(ApiAgora::class.java) } })
        // ORDERS_MAIN_PAGE is switched on before the bar is composed.
        AllowedFeaturesRepository().setFeatureFromServer(listOf(AllowedFeatures.ORDERS_MAIN_PAGE.name))
        AccountListRepository().updateAccountList(listOf(testAccount(login)))
        CurrentAccountRepository().setSelectedAccountId(login)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { AppTheme { MarginBar() } }
        // The label is read from resources so the check follows the current string.
        val marginLabel = activity.getString(R.string.order_margin)

        // With no orders yet, a fresh profile fetch must leave the label off the screen.
        AgoraInteractor().getUserProfile().first()
        assertFalse(marginLabel in settledTexts(activity))

        HomeEndpoints.openOrder(login, "EURUSD", 0.1, 1.085)
        // The profile is fetched again after the EURUSD order opens, so the bar sees the new
        // margin.
        AgoraInteractor().getUserProfile().first()
        assertTrue(marginLabel in settledTexts(activity))
    }

    /**
     * Twenty rounds of a 50 ms sleep plus a main-looper idle, about one second in all, give
     * background work time to post its results before the texts are read.
     */
    private fun settledTexts(activity: ComponentActivity): List<String> {
        repeat(20) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
        return ScreenTexts.of(activity)
    }
}
