package com.valvonix.content

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.valvonix.Launcher
import com.valvonix.StandInTest
import com.valvonix.backend.BackendStandIn
import com.valvonix.backend.HomeEndpoints
import com.valvonix.backend.PremiumAnalyticsEndpoints
import com.valvonix.core.network.setConnectionSpecTLSv12
import com.valvonix.domain.banner_promo.entity.WebViewType
import com.valvonix.domain.coordinator.entity.ComposeBottomSheet
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.entity.WebViewScreenParams
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.front_page.entity.ArticleType
import com.valvonix.domain.front_page.interactor.FrontPageInteractor
import com.valvonix.domain.premium_analytics.repository.PremiumAnalyticDataStoreRepository
import com.valvonix.feature.article.R
import com.valvonix.feature.premiumanalytics.R as PremiumR
import com.valvonix.signIn
import com.valvonix.webview.presentation.view.webview.ValvonixWebView
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import java.util.Date
import java.util.UUID

private val coordinator = CoordinatorInteractor()
private fun string(id: Int) = RuntimeEnvironment.getApplication().getString(id)

/** The system back press. */
private fun Launcher.back() = apply { (current as ComponentActivity).onBackPressedDispatcher.onBackPressed() }.run()

/** Clicks the clickable node in the row around [text] (a cell whose selector, not its title, takes the click). */
private fun Launcher.clickRow(text: String): Launcher {
    fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
    var row = nodes().first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
    while (all(row).none { it.config.getOrNull(SemanticsActions.OnClick) != null }) row = row.parent!!
    all(row).last { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!.invoke()
    return run(Duration.ofMillis(500))
}

/** The first view of type [T] in the tree under [view]. */
private fun <T : View> find(view: View, type: Class<T>): T? = if (type.isInstance(view)) type.cast(view)
    else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), type) } }

/** A new user signed in over the stand-in, then the app started from the launcher (one start per test class). */
private fun startSignedIn(prepare: (BackendStandIn.User) -> Unit = {}): Launcher {
    val email = "${UUID.randomUUID()}@example.com"
    prepare(BackendStandIn.addUser(email, "secret12"))
    signIn(email)
    return Launcher().start()
}

/** The news, analytics and info feeds from Home's blocks, the news feed's next page, and an article from the feed. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp")
class NewsAndAnalyticsJobTest : StandInTest() {

    @Test
    fun feedsFromHomeThenArticle() {
        // twelve news: a page of ten, then the next as the list nears its end
        (1..12).forEach { HomeEndpoints.addArticle("news", "News $it", Date(System.currentTimeMillis() - (13 - it) * 60_000L)) }
        HomeEndpoints.addArticle("analytics", "EUR/USD weekly outlook")
        HomeEndpoints.addArticle("info", "How margin works")
        val launcher = startSignedIn()

        launcher.await("Home's news block") { "News 12" in it }.click(string(R.string.news))
            .await("both pages of the news feed") { "News 11" in it && "News 1" in it }
            .click("News 12").await("the article") { string(R.string.news) in it && "News 11" !in it }
        // the article's page, which the stand-in serves from the post
        val page = find(launcher.current.window.decorView, WebView::class.java)!!.let { view ->
            launcher.await("the page asked for") { shadowOf(view).lastLoadedUrl != null }
            shadowOf(view).lastLoadedUrl
        }
        val post = HomeEndpoints.articles.single { it.title == "News 12" }
        assertEquals("${BackendStandIn.baseUrl}static/mobile_app/article.html?post_id=${post.id}", page)
        val html = OkHttpClient.Builder().setConnectionSpecTLSv12().build().newCall(Request.Builder().url(page).build()).execute().use { it.body.string() }
        assertTrue(html, "<h1>News 12</h1><p>News 12</p>" in html)
        // back to the feed, then Home (the feed's back drops its pager)
        launcher.back().back()

        launcher.await("Home") { string(R.string.analytics) in it }.click(string(R.string.analytics))
            .await("the analytics feed") { "EUR/USD weekly outlook" in it && "News 12" !in it }
        launcher.back()
        // what an info deep link does (Home has no info block)
        FrontPageInteractor.setArticleType(ArticleType.NEWS_AND_INFO)
        FrontPageInteractor.setSelectedArticle(runBlocking { FrontPageInteractor.getFrontDataFlow().filterNotNull().first() }.idAllInfo)
        coordinator.setNavigateObject(ComposeScreen.InfoScreen)
        launcher.await("the info feed") { "How margin works" in it && "News 12" !in it }
        // an article the server no longer has: the screen says so, and its Ok leads back to the feed
        FrontPageInteractor.setSelectedArticle(1L)
        coordinator.setNavigateObject(ComposeScreen.ArticleDetailScreen())
        launcher.await("the error") { string(R.string.unknown_error) in it }.click(string(R.string.ok))
            .await("the info feed again") { "How margin works" in it && string(R.string.unknown_error) !in it }
    }
}

/** The notifications inbox from the app's start: one opened shows its sheet and is read, then "read all" reads the rest. */
@RunWith(RobolectricTestRunner::class)
class NotificationsJobTest : StandInTest() {

    @Test
    fun inboxOpenOneThenReadAll() {
        lateinit var user: BackendStandIn.User
        val launcher = startSignedIn {
            user = it
            it.notifications += BackendStandIn.Notification("n1", "Deposit received", body = "Your funds are in.")
            it.notifications += BackendStandIn.Notification("n2", "Gold status granted")
        }
        // what Home's bell does
        coordinator.setNavigateObject(ComposeScreen.NotificationsMainScreen)
        launcher.await("the inbox") { "Deposit received" in it && "Gold status granted" in it }
            .click("Deposit received").await("its sheet") { "Your funds are in." in it }
        assertEquals(listOf(true, false), user.notifications.map { it.read })
        coordinator.setNavigateObject(ComposeBottomSheet.CloseBS)
        launcher.run().click(string(com.valvonix.feature.notifications.R.string.read_all)).run()
        assertEquals(listOf(true, true), user.notifications.map { it.read })
    }
}

/** From premium analytics' main screen: an idea's details behind the gold offer for a user without gold, then a digest from the digests list. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class IdeaAndDigestJobTest : StandInTest() {

    @Test
    fun ideaGoldGatedThenDigestDetails() {
        PremiumAnalyticsEndpoints.publishIdea("Gold: buy the dip", content = "<p>Support holds at 2300.</p>",
            symbol = "XAUUSD", action = "buy_limit", entry = 2310.0, tp = 2400.0, sl = 2280.0)
        // the main screen's ideas block shows the newest two
        PremiumAnalyticsEndpoints.publishIdea("EUR/USD: sell the rally", symbol = "EURUSD", timestamp = System.currentTimeMillis() / 1000 - 60)
        PremiumAnalyticsEndpoints.publishDigest("Morning digest", content = "<p>Calm open.</p>")
        val launcher = startSignedIn()

        coordinator.setNavigateObject(ComposeScreen.PremiumAnalyticsMainScreen)
        launcher.await("the ideas block") { "Gold: buy the dip" in it }.click("Gold: buy the dip")
            .await("the idea behind the gold offer") { string(PremiumR.string.promo_gold_advanced_button) in it && "--" in it }
        assertFalse("TP 2400.0000" in launcher.texts())

        coordinator.setNavigateObject(ComposeScreen.PremiumAnalyticsDigestListScreen)
        launcher.await("the digests") { "Morning digest" in it }.click("Morning digest")
            .await("the digest") { string(PremiumR.string.premium_analytics_digest_details_title) in it && it.any { text -> text.startsWith("Calm open.") } }
    }
}

/** From today's events: an event's details with its earlier releases. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class EventDetailsJobTest : StandInTest() {

    @Test
    fun eventDetailsWithHistory() {
        val now = System.currentTimeMillis() / 1000
        PremiumAnalyticsEndpoints.addEvent("US CPI", now - 30 * 86_400, "USD", actual = "3.1%")
        PremiumAnalyticsEndpoints.addEvent("US CPI", now / 86_400 * 86_400 + 86_399, "USD")
        val launcher = startSignedIn()

        coordinator.setNavigateObject(ComposeScreen.PremiumAnalyticsEventListScreen)
        launcher.await("today's events") { "US CPI" in it }.click("US CPI")
            .await("the event with its history") { string(PremiumR.string.premium_analytics_event_details_screen_title) in it && "3.1%" in it }
    }
}

/** The economic calendar's date and volatility filters, picked in their sheets, hold on the next visit. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class EconomicCalendarJobTest : StandInTest() {

    @Test
    fun dateAndVolatilityKeptBetweenVisits() {
        runBlocking { PremiumAnalyticDataStoreRepository().clean() }
        val soon = System.currentTimeMillis() / 1000 + 600
        val nextWeek = (soon / 86_400 + 7) * 86_400 + 43_200
        PremiumAnalyticsEndpoints.addEvent("US CPI", soon, "USD", country = "US", volatility = "high")
        PremiumAnalyticsEndpoints.addEvent("ECB minutes", nextWeek, "EUR", country = "EMU", volatility = "high")
        PremiumAnalyticsEndpoints.addEvent("JP trade balance", nextWeek + 60, "JPY", country = "JP", volatility = "low")
        val launcher = startSignedIn()

        // today and tomorrow, medium and high volatility until the user picks otherwise
        coordinator.setNavigateObject(ComposeScreen.EconomicCalendarListScreen)
        launcher.await("today's calendar") { "US CPI" in it && string(PremiumR.string.economic_calendar_filter_date_today_and_tomorrow) in it }
            .click(string(PremiumR.string.economic_calendar_filter_date_today_and_tomorrow))
            .click(string(PremiumR.string.economic_calendar_filter_date_next_week))
            .click(string(PremiumR.string.economic_calendar_filter_date_bs_btn_save))
            .await("next week's calendar") { "ECB minutes" in it && "US CPI" !in it && "JP trade balance" !in it }
        val volatility = listOf(PremiumR.string.economic_calendar_filter_volatility_medium, PremiumR.string.economic_calendar_filter_volatility_high)
            .joinToString(", ") { string(it) }
        launcher.click(volatility).clickRow(string(PremiumR.string.economic_calendar_filter_volatility_low))
            .click(string(PremiumR.string.economic_calendar_filter_date_bs_btn_save))
            .await("low volatility too") { "JP trade balance" in it }

        coordinator.setNavigateObject(ComposeScreen.OnBack)
        launcher.run()
        coordinator.setNavigateObject(ComposeScreen.EconomicCalendarListScreen)
        launcher.await("the kept filters") {
            "ECB minutes" in it && "JP trade balance" in it && string(PremiumR.string.economic_calendar_filter_date_next_week) in it
        }
    }
}

/** The web view screen with its title and address; its file chooser asks another app for a file. */
@RunWith(RobolectricTestRunner::class)
class WebViewJobTest : StandInTest() {

    @Test
    fun webViewTitleUrlAndFileChooser() {
        val launcher = startSignedIn()
        val url = BackendStandIn.baseUrl + "terms"
        coordinator.setNavigateObject(ComposeScreen.WebViewScreen(WebViewScreenParams(title = "Terms", url = url, promo = WebViewType.CUSTOM)))
        launcher.await("the page's title") { "Terms" in it }

        val web = shadowOf(find(launcher.current.window.decorView, ValvonixWebView::class.java)!!)
        var waited = 0
        while (web.lastLoadedUrl == null && waited++ < 20) launcher.run()
        assertEquals(url, web.lastLoadedUrl)

        web.webChromeClient.onShowFileChooser(null, ValueCallback {}, null)
        launcher.run()
        assertEquals(Intent.ACTION_GET_CONTENT, launcher.outside.last().action)
    }
}
