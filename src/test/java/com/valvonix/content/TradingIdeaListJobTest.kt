/*
 * Drives TradingIdeaListVM inside a composition shown by AuthApp, collecting its paged ideas and
 * its chips the way a screen does. Three ideas are published a minute apart, under two symbols.
 * The local await helper advances the app in 100 ms steps, at most 100 times, which is about ten
 * seconds in all, until the visible titles match, then asserts. Chip clicks go through the chips
 * state's onClickById and search goes through processAction. After each step the titles are
 * checked in newest-first order.
 */
package com.valvonix.content

import androidx.compose.runtime.collectAsState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.valvonix.StandInTest
import com.valvonix.auth.AuthApp
import com.valvonix.backend.BackendStandIn
import com.valvonix.backend.PremiumAnalyticsEndpoints
import com.valvonix.feature.premiumanalytics.presentation.trading_idea.list_screen.TradingIdeaListVM
import com.valvonix.feature.premiumanalytics.presentation.trading_idea.list_screen.action.TradingIdeaListScreenUiAction
import com.valvonix.feature.premiumanalytics.presentation.trading_idea.list_screen.item.TradingIdeaItemUiState
import com.valvonix.profile.ProfileStandIn
import com.valvonix.uikit.design_system.view.chips.ChipsViewUiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.Duration
import java.util.UUID

/** The trading ideas list's tag chips and title search, as its screen collects them, over the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class TradingIdeaListJobTest : StandInTest() {

    @Test
    fun chipsAndSearchNarrowTheIdeas() {
        val app = AuthApp()
        val email = "${UUID.randomUUID()}@example.com"
        BackendStandIn.addUser(email, "secret")
        ProfileStandIn.signIn(email)
        // Seconds, so the newest-first order is take profit (now), sell the rally (now - 60), then
        // buy the dip (now - 120).
        val now = System.currentTimeMillis() / 1000
        PremiumAnalyticsEndpoints.publishIdea("Gold: buy the dip", symbol = "XAUUSD", timestamp = now - 120)
        PremiumAnalyticsEndpoints.publishIdea("EUR/USD: sell the rally", symbol = "EURUSD", timestamp = now - 60)
        PremiumAnalyticsEndpoints.publishIdea("Gold: take profit", symbol = "XAUUSD", timestamp = now)

        val scope = CoroutineScope(Dispatchers.Main)
        val vm = TradingIdeaListVM(scope)
        // Assigned from inside the composition, so titles() relies on app.show having composed at
        // least once before it runs.
        var items: LazyPagingItems<TradingIdeaItemUiState>? = null
        var chips = ChipsViewUiState()
        app.show {
            items = vm.tradingDetailsListUiState.collectAsLazyPagingItems()
            chips = vm.chipsUiState.collectAsState(ChipsViewUiState()).value
        }
        // peek reads an already loaded item without asking the pager to load more, and mapNotNull
        // skips slots that are not loaded yet.
        fun titles() = (0 until items!!.itemCount).mapNotNull { items!!.peek(it)?.title }
        fun await(expected: List<String>) {
            var waited = 0
            // waited++ is tested only after the titles differ, so the loop stops after 100 runs
            // even if the list never matches, and the assertion then reports the last titles seen.
            while (titles() != expected && waited++ < 100) app.run(Duration.ofMillis(100))
            assertEquals(expected, titles())
        }

        await(listOf("Gold: take profit", "EUR/USD: sell the rally", "Gold: buy the dip"))
        var waited = 0
        // Three chips means the first chip plus one for each of the two symbols; the drop(1) below
        // skips that first chip.
        while (chips.chips.size < 3 && waited++ < 100) app.run(Duration.ofMillis(100))
        // Each symbol is expected once, in the order it first appears in the newest-first list, so
        // the second XAUUSD idea adds no chip.
        assertEquals(listOf("XAUUSD", "EURUSD"), chips.chips.drop(1).map { it.title })

        // The chip is looked up by title at each click because the composition reassigns chips,
        // and an older copy may carry stale ids.
        chips.onClickById(chips.chips.first { it.title == "EURUSD" }.id)
        await(listOf("EUR/USD: sell the rally"))
        // the same chip again drops the filter
        chips.onClickById(chips.chips.first { it.title == "EURUSD" }.id)
        await(listOf("Gold: take profit", "EUR/USD: sell the rally", "Gold: buy the dip"))

        // Search is opened with ClickSearch before the query is sent; the lowercase query is
        // expected to match titles that start with Gold.
        vm.processAction(TradingIdeaListScreenUiAction.ClickSearch)
        vm.processAction(TradingIdeaListScreenUiAction.OnSearch("gold"))
        await(listOf("Gold: take profit", "Gold: buy the dip"))
        // a blank query ends the search
        vm.processAction(TradingIdeaListScreenUiAction.OnSearch(" "))
        await(listOf("Gold: take profit", "EUR/USD: sell the rally", "Gold: buy the dip"))
        // isSearching being false shows that the blank query closed the search, and not only that
        // the full list came back.
        assertFalse(vm.isSearching.value)
        // Cancelling the Main scope stops the VM's flows started for this test.
        scope.cancel()
    }
}
