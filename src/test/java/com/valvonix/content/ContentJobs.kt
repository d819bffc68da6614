package com.valvonix.content

import androidx.compose.runtime.collectAsState
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.valvonix.StandInTest
import com.valvonix.auth.AuthApp
import com.valvonix.backend.BackendStandIn
import com.valvonix.backend.HomeEndpoints
import com.valvonix.backend.PremiumAnalyticsEndpoints
import com.valvonix.domain.banner_promo.entity.WebViewType
import com.valvonix.domain.coordinator.entity.ComposeBottomSheet
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.entity.WebViewScreenParams
import com.valvonix.domain.front_page.entity.Article
import com.valvonix.domain.front_page.entity.ArticleType
import com.valvonix.domain.front_page.interactor.FrontPageInteractor
import com.valvonix.domain.notifications.interactor.NotificationsInteractor
import com.valvonix.domain.premium_analytics.repository.PremiumAnalyticDataStoreRepository
import com.valvonix.feature.article.R
import com.valvonix.feature.article.presentation.detail.ArticleDetailScreen
import com.valvonix.feature.article.presentation.info.AnalyticsAndInfoScreenVM
import com.valvonix.feature.article.presentation.news.NewsScreenVM
import com.valvonix.feature.notifications.presentation.bs.NotificationBottomSheet
import com.valvonix.feature.notifications.presentation.main.NotificationItem
import com.valvonix.feature.notifications.presentation.main.NotificationsMainScreenUiAction
import com.valvonix.feature.notifications.presentation.main.NotificationsMainScreenVM
import com.valvonix.feature.notifications.presentation.main.item.NotificationItemUiAction
import com.valvonix.feature.notifications.presentation.main.item.NotificationItemVM
import com.valvonix.feature.premiumanalytics.R as PremiumR
import com.valvonix.feature.premiumanalytics.presentation.digest.detailsscreen.PremiumAnalyticsDigestDetailsScreen
import com.valvonix.feature.premiumanalytics.presentation.event.detail.EventDetailsScreenVM
import com.valvonix.feature.premiumanalytics.presentation.event.detail.EventValueUiState
import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.EconomicCalendarListScreenVM
import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.EventCalendarItem
import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.bs.filter_date.EventCalendarFilterDateBottomSheet
import com.valvonix.feature.premiumanalytics.domain.entity.EventCalendarFilterDate
import com.valvonix.feature.premiumanalytics.domain.interactor.EventCalendarInteractor
import com.valvonix.feature.premiumanalytics.presentation.trading_idea.details.PremiumAnalyticsIdeaDetailsScreen
import com.valvonix.profile.ProfileStandIn
import com.valvonix.webview.presentation.webview.WebViewScreenVM
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.Duration
import java.util.Date
import java.util.UUID

/** A new user signed in on the started App over the stand-in (each job class starts the App once). */
private fun signedIn(): Pair<AuthApp, BackendStandIn.User> {
    val app = AuthApp()
    val email = "${UUID.randomUUID()}@example.com"
    val user = BackendStandIn.addUser(email, "secret")
    ProfileStandIn.signIn(email)
    return app to user
}

/** The titles of a feed's first page, collected as its screen collects them. */
private fun AuthApp.feed(pages: Flow<PagingData<Article>>): List<String> {
    var items: LazyPagingItems<Article>? = null
    show { items = pages.collectAsLazyPagingItems() }
    var waited = 0
    while (!(items?.loadState?.refresh is LoadState.NotLoading && items!!.itemCount > 0) && waited++ < 100) run(Duration.ofMillis(100))
    return (0 until items!!.itemCount).map { items!![it]!!.title }
}

/** The event titles of the calendar's first page, collected as its screen collects them. */
private fun AuthApp.calendar(): List<String> {
    var items: LazyPagingItems<EventCalendarItem>? = null
    show { items = viewModel<EconomicCalendarListScreenVM>().uiStateFlow.collectAsState().value.eventItemsPagingDataFlow.collectAsLazyPagingItems() }
    var waited = 0
    while (!(items?.loadState?.refresh is LoadState.NotLoading && items!!.itemCount > 0) && waited++ < 100) run(Duration.ofMillis(100))
    return (0 until items!!.itemCount).mapNotNull { (items!![it] as? EventCalendarItem.Item)?.eventCalendar?.title }
}

/** The news and analytics feeds and an article, on the started App over the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class NewsAndAnalyticsJobTest : StandInTest() {

    /**
     * Home's "all news" and "all analytics" links: the feeds' pages as their screens collect them (the feed's
     * lazy list does not lay out under Robolectric), then an article opens from the feed and shows its type.
     */
    @Test
    fun newsAndAnalyticsFeedsThenArticle() {
        val (app, _) = signedIn()
        HomeEndpoints.addArticle("news", "Fed holds rates", Date(System.currentTimeMillis() - 60_000))
        val newest = HomeEndpoints.addArticle("news", "Oil climbs")
        HomeEndpoints.addArticle("analytics", "EUR/USD weekly outlook")
        // what Home loads and its news block sets before it navigates
        val home = runBlocking { FrontPageInteractor.getFrontData().first() }
        FrontPageInteractor.setSelectedArticle(home.idAllNews)
        FrontPageInteractor.setArticleType(ArticleType.NEWS_AND_INFO)

        val news = NewsScreenVM()
        assertEquals(listOf("Oil climbs", "Fed holds rates"), app.feed(news.uiState.value.newsPagingDataFlow))
        news.uiState.value.onClickArticle(newest.id)
        app.awaitNavigation { it as? ComposeScreen.ArticleDetailScreen }
        app.show { ArticleDetailScreen(null) }
        app.awaitText { it == app.string(R.string.news) }

        // back from the feed drops its pager, as the feed's back arrow does
        FrontPageInteractor.clearPager()
        FrontPageInteractor.setSelectedArticle(home.idAllAnalytics)
        FrontPageInteractor.setArticleType(ArticleType.ANALYTICS)
        val scope = CoroutineScope(Dispatchers.Main)
        assertEquals(listOf("EUR/USD weekly outlook"), app.feed(AnalyticsAndInfoScreenVM(scope).uiState.value.newsPagingDataFlow))
        scope.cancel()
    }
}

/** The notifications inbox on the started App over the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class NotificationsJobTest : StandInTest() {

    /**
     * The inbox as its screen's VMs hold it (the inbox's lazy list does not lay out under Robolectric): opening one
     * marks it read and sends its sheet, which shows it; "read all" marks the rest.
     */
    @Test
    fun notificationsInboxOpenAndReadAll() {
        val (app, user) = signedIn()
        user.notifications += BackendStandIn.Notification("n1", "Deposit received")
        user.notifications += BackendStandIn.Notification("n2", "Gold status granted")
        // what Home runs on its first load
        runBlocking { NotificationsInteractor().loadNotifications() }

        val scope = CoroutineScope(Dispatchers.Main)
        val inbox = NotificationsMainScreenVM(scope)
        val item = NotificationItemVM(scope, "n1")
        var waited = 0
        while ((inbox.uiStateFlow.value.isSkeleton || item.uiStateFlow.value.isSkeleton) && waited++ < 100) app.run(Duration.ofMillis(100))
        assertEquals(setOf("n1", "n2"), inbox.uiStateFlow.value.notificationItems.filterIsInstance<NotificationItem.Notification>().map { it.notificationId }.toSet())
        assertTrue(inbox.uiStateFlow.value.isVisibleButtonReadAll)

        item.processAction(NotificationItemUiAction.OnClick)
        val sheet = app.awaitNavigation { it as? ComposeBottomSheet.NotificationBottomSheet }
        assertEquals("Deposit received", sheet.title)
        app.run()
        assertEquals(listOf(true, false), user.notifications.map { it.read })
        app.show { NotificationBottomSheet(sheet.title, sheet.body, sheet.actionUrl) {} }
        app.awaitText { it == "Deposit received" }

        inbox.processAction(NotificationsMainScreenUiAction.OnClickMarkAllNotificationsAsRead)
        app.run()
        scope.cancel()
        assertEquals(listOf(true, true), user.notifications.map { it.read })
    }
}

/** Premium analytics idea and digest details on the started App over the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class IdeaAndDigestJobTest : StandInTest() {

    /** A trading idea and a digest in full; for a user without gold the idea's levels are hidden behind the gold offer. */
    @Test
    fun ideaAndDigestDetailsGoldGated() {
        val (app, _) = signedIn()
        val idea = PremiumAnalyticsEndpoints.publishIdea("Gold: buy the dip", content = "<p>Support holds at 2300.</p>",
            symbol = "XAUUSD", action = "buy_limit", entry = 2310.0, tp = 2400.0, sl = 2280.0)
        val digest = PremiumAnalyticsEndpoints.publishDigest("Morning digest", content = "<p>Calm open.</p>")

        app.show { PremiumAnalyticsIdeaDetailsScreen(idea.id) }
        app.awaitText { it == "Gold: buy the dip" }
        assertTrue("--" in app.texts())
        assertTrue("TP 2400.0000" !in app.texts())
        assertTrue(app.string(PremiumR.string.promo_gold_advanced_button) in app.texts())

        app.show { PremiumAnalyticsDigestDetailsScreen(digest.id) }
        app.awaitText { it == "Morning digest" }
    }
}

/** Premium analytics event details on the started App over the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class EventDetailsJobTest : StandInTest() {

    /** An event with its earlier releases, as the details screen collects them. */
    @Test
    fun eventDetailsWithHistory() {
        val (app, _) = signedIn()
        val now = System.currentTimeMillis() / 1000
        PremiumAnalyticsEndpoints.addEvent("US CPI", now - 30 * 86_400, "USD", actual = "3.1%")
        val next = PremiumAnalyticsEndpoints.addEvent("US CPI", now + 3_600, "USD")
        var title = ""
        var history: LazyPagingItems<EventValueUiState>? = null
        app.show {
            val state = viewModel { EventDetailsScreenVM(next.id, false) }.uiStateFlow.collectAsState().value
            title = state.title
            history = state.eventHistoryItemsPagingDataFlow.collectAsLazyPagingItems()
        }
        var waited = 0
        while (!(title == "US CPI" && (history?.itemCount ?: 0) > 0) && waited++ < 100) app.run(Duration.ofMillis(100))
        assertEquals("US CPI", title)
        assertEquals("3.1%", history!![0]!!.actualText)
    }
}

/** The economic calendar and its filters on the started App over the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class EconomicCalendarJobTest : StandInTest() {

    /**
     * The economic calendar under its filters, its pages as the screen collects them; a date window picked in its
     * sheet holds on the next visit.
     */
    @Test
    fun economicCalendarVolatilityFilterKept() {
        val (app, _) = signedIn()
        runBlocking { PremiumAnalyticDataStoreRepository().clean() }
        val soon = System.currentTimeMillis() / 1000 + 600
        PremiumAnalyticsEndpoints.addEvent("US CPI", soon, "USD", country = "US", volatility = "high")
        PremiumAnalyticsEndpoints.addEvent("JP trade balance", soon + 60, "JPY", country = "JP", volatility = "low")
        // noon of the same weekday next week
        PremiumAnalyticsEndpoints.addEvent("ECB minutes", (soon / 86_400 + 7) * 86_400 + 43_200, "EUR", country = "EMU", volatility = "high")

        // today and tomorrow, medium and high volatility until the user picks otherwise
        assertEquals(listOf("US CPI"), app.calendar())

        app.show { EventCalendarFilterDateBottomSheet {} }
        app.click(app.string(PremiumR.string.economic_calendar_filter_date_next_week))
        app.click(app.string(PremiumR.string.economic_calendar_filter_date_bs_btn_save))
        runBlocking { withTimeout(10_000) { EventCalendarInteractor().eventCalendarFilterDateFlow.first { it == EventCalendarFilterDate.NEXT_WEEK } } }

        assertEquals(listOf("ECB minutes"), app.calendar())
    }
}

/** The web view screen on the started App over the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class WebViewJobTest : StandInTest() {

    /** A web page's title and address, and the session refreshed before the page loads (the page itself needs a device). */
    @Test
    fun webViewScreenParams() {
        signedIn()
        val scope = CoroutineScope(Dispatchers.Main)
        val vm = WebViewScreenVM(scope, WebViewScreenParams(title = "Terms", url = BackendStandIn.baseUrl + "terms", promo = WebViewType.CUSTOM))
        val state = runBlocking { withTimeout(10_000) { vm.uiStateFlow.first { it.isRefreshedToken } } }
        scope.cancel()
        assertEquals("Terms", state.title)
        assertEquals(BackendStandIn.baseUrl + "terms", state.url)
    }
}
