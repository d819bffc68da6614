package com.valvonix.quotes

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.platform.app.InstrumentationRegistry
import com.valvonix.Launcher
import com.valvonix.R
import com.valvonix.StandInTest
import com.valvonix.backend.BackendStandIn
import com.valvonix.backend.QuotesStandIn
import com.valvonix.signIn
import com.valvonix.domain.account.interactor.CurrentAccountInteractor
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.entity.INavigateObjectScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.quotes.domain.interactor.ShowHintFirstForSwipeInteractor
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The Quotes tab's jobs on an app started from the launcher and logged in against the stand-in, a class each: one app
 * start per process, as on a device.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class QuotesGroupsJobTest : StandInTest() {
    @Test
    fun groupsWithLivePrices() {
        val app = QuotesApp().onQuotes()
        // the first visit loads the groups: the device has a network from the start, so no error block comes first
        val error = app.string(R.string.quotes_main_screen_error_title)
        app.await { check(error !in app.texts()) { "the error block on the first visit" }; "Metals" in app.texts() }
        app.click("Forex").awaitText { it == "GBPUSD" }
        // the feed pushes moves on the symbol's channel until the row shows one (the app subscribes as the row comes in)
        app.await { BackendStandIn.setQuote("EURUSD", 1.09231); "1.09231" in app.texts() }
    }
}

/** A start logged out, then a sign-in on the login screen and a new PIN: the Quotes tab finds the current account. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class QuotesAfterLoginJobTest : StandInTest() {
    @Test
    fun groupsAfterLoginScreen() {
        val app = QuotesApp(signedIn = false).logIn().onQuotes()
        val error = app.string(R.string.quotes_main_screen_error_title)
        app.await { check(error !in app.texts()) { "the error block after a sign-in on the login screen" }; "Metals" in app.texts() }
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class QuotesSearchJobTest : StandInTest() {
    @Test
    fun searchShowsMatchingSymbols() {
        val app = QuotesApp().onQuotes()
        app.awaitText { it == "Metals" }
        app.type("xau")
        app.await { "XAUUSD" in app.texts() && "EURUSD" !in app.texts() }
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class QuotesFavouritesJobTest : StandInTest() {
    @Test
    fun addReorderRemoveFavouritesKeptByStandIn() {
        val app = QuotesApp().onQuotes()
        fun ids(vararg names: String) = names.map(QuotesStandIn::symbolId)
        app.click(app.string(R.string.quotes_main_screen_favourite_empty_block_btn))
        app.awaitText { it == app.string(R.string.quotes_favourite_add_screen_title) }
        app.clickNear("EURUSD").clickNear("GBPUSD").clickNear("XAUUSD").click(app.string(R.string.quotes_add_favourite_btn_save))
        app.await { app.favourites() == ids("EURUSD", "GBPUSD", "XAUUSD") }
        // the first-time swipe hint comes over the rows: closed first
        app.click(app.string(R.string.quotes_main_screen_tooltip_close)).click(app.string(R.string.quotes_main_screen_edit_list_title))
        app.awaitText { it == app.string(R.string.quotes_favourite_edit_screen_title) }
        app.await { app.string(R.string.quotes_main_screen_title) !in app.texts() && "XAUUSD" in app.texts() }
        // euro's row dragged below the pound's, then the pound's delete, then the back arrow saves the list
        app.drag("EURUSD", "GBPUSD").clickTag("FavouriteEditItem.IconButton.Delete", 0).clickTag("Toolbar.IconButton.Back")
        app.await { app.favourites() == ids("EURUSD", "XAUUSD") }
    }
}

/** The add screen's search narrows the symbols; a pick shows in the selected block, which drops it again; save sends the rest. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class QuotesAddFavouriteJobTest : StandInTest() {
    @Test
    fun searchPickDropAndSave() {
        val app = QuotesApp().onQuotes()
        app.click(app.string(R.string.quotes_main_screen_favourite_empty_block_btn))
        app.awaitText { it == app.string(R.string.quotes_favourite_add_screen_title) }
        app.type("xau").await { "XAUUSD" in app.texts() && "EURUSD" !in app.texts() }
        // the pick comes in the selected block, whose cross drops it again
        app.clickNear("XAUUSD").clickTag("SelectedSymbolItem.IconButton.DeleteSelected")
        app.type("").clickNear("GBPUSD").click(app.string(R.string.quotes_add_favourite_btn_save))
        app.await { app.favourites() == listOf(QuotesStandIn.symbolId("GBPUSD")) }
    }
}

/**
 * The edit screen: a delete's snackbar cancel brings the symbol back, a pull fetches the list again, a delete left alone
 * is saved when its snackbar ends, back leaves, add opens the add screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
// texts measured as a device does, for the snackbar's layout
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class QuotesEditFavouritesJobTest : StandInTest() {
    @Test
    fun cancelDeleteRefreshAndAdd() {
        val app = QuotesApp(listOf("EURUSD", "GBPUSD")).onQuotes()
        // the first-time swipe hint comes over the rows: closed first, or it takes the pull's touch
        app.click(app.string(R.string.quotes_main_screen_tooltip_close)).click(app.string(R.string.quotes_main_screen_edit_list_title))
        app.await { app.string(R.string.quotes_main_screen_title) !in app.texts() && "GBPUSD" in app.texts() }
        val cancel = app.string(R.string.quotes_favourite_remove_snackbar_action_cancel)
        app.clickTag("FavouriteEditItem.IconButton.Delete", 0).await { "EURUSD" !in app.texts() }
        // the message, with its symbol, keeps its room beside the long action label
        val message = app.bounds(app.string(R.string.quotes_favourite_remove_snackbar_message).format("EURUSD"))
        val action = app.bounds(cancel)
        assertTrue("$message beside $action", message.width >= action.width && message.right <= action.left && message.top < action.bottom && action.top < message.bottom)
        app.click(cancel)
        app.await { "EURUSD" in app.texts() }
        // the list changes on the server (another device), the pull fetches it: the cancelled delete was never sent
        BackendStandIn.users[app.email]!!.favourites["mt5/real/${app.real}"] = listOf("EURUSD", "GBPUSD", "XAUUSD").map(QuotesStandIn::symbolId).toMutableList()
        app.pull("EURUSD").await { "XAUUSD" in app.texts() && "EURUSD" in app.texts() }
        // a delete's snackbar ends by itself and sends the list once (another device's change after it stays); back leaves
        app.clickTag("FavouriteEditItem.IconButton.Delete", 0).awaitText { it == cancel }
        app.await { cancel !in app.texts() && app.favourites() == listOf("GBPUSD", "XAUUSD").map(QuotesStandIn::symbolId) }
        BackendStandIn.users[app.email]!!.favourites["mt5/real/${app.real}"] = mutableListOf(QuotesStandIn.symbolId("XAUUSD"))
        app.clickTag("Toolbar.IconButton.Back").await { app.string(R.string.quotes_main_screen_title) in app.texts() }
        assertEquals(listOf(QuotesStandIn.symbolId("XAUUSD")), app.favourites())
        app.click(app.string(R.string.quotes_main_screen_edit_list_title))
        app.clickTag("Toolbar.IconButton.Add").awaitText { it == app.string(R.string.quotes_favourite_add_screen_title) }
    }
}

/**
 * The trade main screen, as the navigation object opens it: the current account's card, whose arrow picks another account
 * in the accounts sheet (the card follows) and whose transfer opens the transfer screen for the account shown.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class TradeMainJobTest : StandInTest() {
    @Test
    fun tradeMainShowsCurrentAccount() {
        val app = QuotesApp().onQuotes()
        CoordinatorInteractor().setNavigateObject(ComposeScreen.TradeMainScreen)
        // the Quotes screen (its own card shows the account too) stays until the screens' transition ends
        app.await { app.string(R.string.quotes_main_screen_title) !in app.texts() && "#${app.real}" in app.texts() }
        // a loaded card shows no loading filler
        assertTrue("XXXXXXXXX" !in app.texts())
        // the card's arrow picks the demo account (whose card offers no money actions), then the real one again
        fun pick(tab: Int, account: String, hidden: String) {
            app.clickTag("AccountCardFull.IconButton.GoToAccountCardScreen")
            app.awaitNavigation { it as? com.valvonix.domain.coordinator.entity.ComposeBottomSheet.AccountsBottomSheet }
            app.click(app.string(tab)).awaitText { it == "#$account" }.let { app.click(it) }
            app.await { "#$hidden" !in app.texts() && "#$account" in app.texts() }
        }
        pick(R.string.account_tab_name_demo_account, app.demo, app.real)
        assertTrue(app.string(R.string.account_carousel_transfers) !in app.texts())
        pick(R.string.account_tab_name_real_account, app.real, app.demo)
        app.click(app.string(R.string.account_carousel_transfers))
        assertEquals(app.real, app.awaitNavigation { it as? ComposeScreen.TransferScreen }.accountId)
    }
}

/** The card's account sheet switches the current account; the list and a symbol's terminal follow it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class QuotesAccountSheetJobTest : StandInTest() {
    @Test
    fun accountSheetSwitchesAccount() {
        val app = QuotesApp()
        BackendStandIn.users[app.email]!!.favourites["mt5/demo/${app.demo}"] = mutableListOf(QuotesStandIn.symbolId("XAUUSD"))
        app.onQuotes()
        val accounts = CurrentAccountInteractor()
        app.awaitText { it == "#${app.real}" }.let { app.click(it) }
        app.awaitNavigation { it as? com.valvonix.domain.coordinator.entity.ComposeBottomSheet.AccountsBottomSheet }
        app.click(app.string(R.string.account_tab_name_demo_account)).awaitText { it == "#${app.demo}" }.let { app.click(it) }
        app.await { runBlocking { accounts.getCurrentAccountId() } == app.demo }
        // the list follows: the card, the demo account's favourites and the groups come again for it
        app.awaitText { it == "#${app.demo}" }
        app.awaitText { it == "XAUUSD" }
        app.click("Forex").awaitText { it == "GBPUSD" }
        // and a symbol's row opens the demo terminal for it; the config's demo terminal takes no login (TradingInteractor
        // adds it to the real one only)
        val params = app.click("EURUSD").awaitNavigation { it as? ComposeScreen.TradingWebViewScreen }.screenParams
        assertEquals(true to app.demo, params.isDemo to params.accountId)
        app.awaitText { it == app.string(R.string.demo_trading) }
        app.await { app.webViewUrl() == BackendStandIn.baseUrl + "terminal/demo" }
    }
}

/** The sheet's add button opens the new account screen and its wallet tab's card the accounts screen, the sheet closing each time. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class QuotesAccountSheetControlsJobTest : StandInTest() {
    @Test
    fun sheetOpensNewAccountAndWallet() {
        val app = QuotesApp().onQuotes()
        val sheetTab = app.string(R.string.account_tab_name_wallet)
        fun openSheet() = app.awaitText { it == "#${app.real}" }.let { app.click(it) }.awaitText { it == sheetTab }
        openSheet()
        app.clickTag("AccountSelectionBS.Toolbar.IconButton.Add")
        app.awaitNavigation { it as? ComposeScreen.NewTradingAccountScreen }
        app.await { app.string(R.string.new_account_create) in app.texts() && sheetTab !in app.texts() }
        app.clickTag("NavBar.Icon.Arrow")
        openSheet()
        app.click(sheetTab).click(app.string(R.string.account_selection_bs_wallet_name))
        app.awaitNavigation { it as? ComposeScreen.AccountsScreen }
        app.await { app.string(R.string.account_view_title) in app.texts() && sheetTab !in app.texts() }
    }
}

/**
 * A symbol's row opens the web terminal on the config's real terminal URL with the current account's login; its arrow goes
 * back to Quotes and ends the page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class QuotesTradingTabJobTest : StandInTest() {
    @Test
    fun tradingTabOpensTerminal() {
        val app = QuotesApp().onQuotes()
        app.click("Forex").click("EURUSD")
        assertTrue(!app.awaitNavigation { it as? ComposeScreen.TradingWebViewScreen }.screenParams.isDemo)
        app.awaitText { it == app.string(R.string.trading_with_mt5) }
        app.await { app.webViewUrl() == BackendStandIn.baseUrl + "terminal/real?login=${app.real}" }
        val terminal = app.webView()!!
        app.clickTag("NavBar.Icon.Arrow").awaitText { it == app.string(R.string.quotes_main_screen_title) }
        // the terminal's page does not live on behind Quotes
        app.await { Shadows.shadowOf(terminal).wasDestroyCalled() }
    }
}

/**
 * The first time symbol rows show, a tooltip over a row tells of the swipe menu; the (?) button shows it again. The
 * button is on only where the list first comes with rows (a user who has favourites).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class QuotesSwipeHintJobTest : StandInTest() {
    @Test
    fun swipeHintFirstTimeThenFromEducation() {
        val app = QuotesApp(favourites = listOf("EURUSD")).onQuotes()
        val hint = app.string(R.string.quotes_main_screen_tooltip_swipe_edit_favourite)
        app.awaitText { it == hint }
        app.click(app.string(R.string.quotes_main_screen_tooltip_close)).await { hint !in app.texts() }
        assertEquals(false, ShowHintFirstForSwipeInteractor().isShowHintFirstForSwipe)
        app.clickTag("Toolbar.IconButton.Education").awaitText { it == hint }
    }
}

/** A group's row swiped left shows the star, which adds the symbol; on Favourites it shows the trashcan, which removes it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class QuotesSwipeMenuJobTest : StandInTest() {
    @Test
    fun swipeAddsThenRemovesFavourite() {
        val app = QuotesApp().onQuotes()
        // the first-time swipe hint comes over the rows: closed first
        app.click("Forex").click(app.string(R.string.quotes_main_screen_tooltip_close))
        app.swipe("EURUSD").tap("SwipeActionFirstItem")
        app.await { app.favourites() == listOf(QuotesStandIn.symbolId("EURUSD")) }
        app.click("Favourites").swipe("EURUSD").tap("SwipeActionFirstItem")
        app.await { app.favourites().isEmpty() }
    }
}

/** The app from the launcher with a user signed in (a real and a demo account and a wallet), driven through its semantics. */
private class QuotesApp(favourites: List<String> = emptyList(), signedIn: Boolean = true) {
    val email = "${UUID.randomUUID()}@example.com"
    private val user = BackendStandIn.addUser(email, "secret12")
    val real = user.accounts.first { it.type == "trading" }.login
    val demo = (9_000_000 + BackendStandIn.users.size).toString()
    private val sent = CopyOnWriteArrayList<INavigateObjectScreen>()
    private var seen = 0
    private val launcher: Launcher

    init {
        user.accounts += BackendStandIn.Account(login = demo, type = "demo", balance = 10_000.0)
        if (favourites.isNotEmpty()) user.favourites["mt5/real/$real"] = favourites.map(QuotesStandIn::symbolId).toMutableList()
        if (signedIn) signIn(email)
        // a phone's screen is in touch mode: no view or field takes focus of its own
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        launcher = Launcher().start()
        val before = CoordinatorInteractor().getNavigateObject().replayCache.lastOrNull()
        GlobalScope.launch { CoordinatorInteractor().getNavigateObject().collect { if (it !== before || sent.isNotEmpty()) sent += it } }
    }

    /** From a logged-out start, signs in as a user does: "I have account", e-mail and password, then the PIN twice. */
    fun logIn(): QuotesApp {
        click(string(R.string.i_have_account))
        await { nodes().count { it.config.getOrNull(SemanticsActions.SetText) != null } == 2 }
        launcher.type(0, email).type(1, "secret12")
        click(string(R.string.entrance))
        repeat(2) { "2580".forEach { click(it.toString()) }; run(Duration.ofSeconds(1)) }
        return this
    }

    /** The Quotes tab of Home's bottom bar (a signed-in start opens Home). */
    fun onQuotes(): QuotesApp {
        // a tap while Home is still coming in can be lost: tap again, as a user would
        repeat(5) {
            click(string(R.string.quotes))
            repeat(30) {
                if (string(R.string.quotes_main_screen_title) in texts()) return this
                run(Duration.ofMillis(200))
            }
        }
        error("no Quotes tab; screen shows ${texts()}")
    }

    /** The favourites the stand-in keeps for the real account. */
    fun favourites(): List<String> = BackendStandIn.users[email]!!.favourites["mt5/real/$real"].orEmpty()

    /** Long-presses the row showing [text] and drags it down to the row showing [below], as a finger does. */
    fun drag(text: String, below: String): QuotesApp = at(text).let { move(it, Offset(it.x, at(below).y), hold = true) }

    /** Pulls the row showing [text] down by a third of the screen, as a finger pulls to refresh. */
    fun pull(text: String): QuotesApp = at(text).let { move(it, Offset(it.x, it.y + launcher.current.window.decorView.height / 3), hold = false) }

    /** Swipes the row showing [text] to the left, as a finger opens its swipe menu. */
    fun swipe(text: String): QuotesApp = at(text).let { move(it, Offset(it.x - 300f, it.y), hold = false) }

    /** Taps the node tagged [tag] where it shows, as a finger does (what covers it takes the tap). */
    fun tap(tag: String): QuotesApp {
        await { nodes().any { it.config.getOrNull(SemanticsProperties.TestTag) == tag } }
        val at = nodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }.boundsInWindow.center
        return move(at, at, hold = false)
    }

    private fun at(name: String) = bounds(name).center

    private fun move(from: Offset, to: Offset, hold: Boolean): QuotesApp {
        val window = launcher.current.window.decorView
        val down = SystemClock.uptimeMillis()
        fun touch(action: Int, at: Offset) {
            window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at.x, at.y, 0))
            run(Duration.ofMillis(100))
        }
        touch(MotionEvent.ACTION_DOWN, from)
        if (hold) run(Duration.ofSeconds(1))
        if (to != from) (1..10).forEach { touch(MotionEvent.ACTION_MOVE, from + (to - from) * (it / 10f)) }
        touch(MotionEvent.ACTION_UP, to)
        return this
    }

    /** Types [text] into the topmost text field (a sheet's over the screen's), as the keyboard does. */
    fun type(text: String): QuotesApp {
        fun field() = awaitNode { it.config.getOrNull(SemanticsActions.SetText) != null }.let { nodes().last { it.config.getOrNull(SemanticsActions.SetText) != null } }
        // the screen goes into search mode 300 ms after the field takes focus; then the keys come
        field().config.getOrNull(SemanticsActions.RequestFocus)?.action?.invoke()
        run(Duration.ofSeconds(1))
        field().config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        return run()
    }

    fun string(id: Int): String = RuntimeEnvironment.getApplication().getString(id)

    /** The url the shown web view last loaded. */
    fun webViewUrl(): String? = webView()?.let { Shadows.shadowOf(it).lastLoadedUrl }

    fun webView(): WebView? {
        fun find(view: View): WebView? = view as? WebView
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(launcher.current.window.decorView)
    }

    fun run(time: Duration = Duration.ofMillis(500)): QuotesApp = apply { launcher.run(time) }

    fun texts(): List<String> = nodes().flatMap { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text)
    }

    fun await(condition: () -> Boolean) {
        repeat(150) {
            if (condition()) return
            run(Duration.ofMillis(200))
        }
        error("not reached; screen shows ${texts()}")
    }

    fun awaitText(accept: (String) -> Boolean): String {
        await { texts().any(accept) }
        return texts().first(accept)
    }

    fun <T> awaitNavigation(accept: (INavigateObjectScreen) -> T?): T {
        var found: T? = null
        await {
            found = (seen until sent.size).firstNotNullOfOrNull { i -> accept(sent[i])?.also { seen = i + 1 } }
            found != null
        }
        return found!!
    }

    /** Clicks the nearest clickable node around the text [text]. */
    fun click(text: String): QuotesApp = clickNode(awaitNode { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } })

    /** Clicks the clickable node that follows the text [text] in its row (a toggle beside a name). */
    fun clickNear(text: String): QuotesApp {
        var row: SemanticsNode = awaitNode { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        while (row.parent != null && clickables(row).isEmpty()) row = row.parent!!
        return clickNode(clickables(row).first())
    }

    fun clickTag(tag: String, index: Int = 0): QuotesApp {
        await { nodes().count { it.config.getOrNull(SemanticsProperties.TestTag) == tag } > index }
        return clickNode(nodes().filter { it.config.getOrNull(SemanticsProperties.TestTag) == tag }[index])
    }

    private fun clickables(node: SemanticsNode): List<SemanticsNode> =
        listOfNotNull(node.takeIf { it.config.getOrNull(SemanticsActions.OnClick) != null }) + node.children.flatMap(::clickables)

    private fun clickNode(node: SemanticsNode): QuotesApp {
        var clickable: SemanticsNode? = node
        while (clickable != null && clickable.config.getOrNull(SemanticsActions.OnClick) == null) clickable = clickable.parent
        // a disabled control takes no click
        check(clickable!!.config.getOrNull(SemanticsProperties.Disabled) == null) { "disabled: $clickable" }
        clickable.config[SemanticsActions.OnClick].action!!.invoke()
        return run()
    }

    fun bounds(text: String) = awaitNode { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }.boundsInWindow

    private fun awaitNode(accept: (SemanticsNode) -> Boolean): SemanticsNode {
        await { nodes().any(accept) }
        return nodes().first(accept)
    }

    /** The semantics of the current activity and of the dialogs and sheets shown over it. */
    private fun nodes(): List<SemanticsNode> {
        // and the popups (a tooltip's) in windows of their own
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val popups = (global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>)
            .filter { it.javaClass.name.endsWith("PopupLayout") }
        return launcher.nodes() + popups.flatMap(launcher::nodesOf)
    }
}
