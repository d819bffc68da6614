package com.valvonix.home

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import com.valvonix.di.appModule
import com.valvonix.backend.BackendStandIn
import com.valvonix.backend.HomeEndpoints
import com.valvonix.core.data.DataStoreFactory
import com.valvonix.domain.banner.interactor.BannerInteractor
import com.valvonix.domain.banner_promo.repository.remote.ApiBanner
import com.valvonix.domain.banner.model.BannerPlaces
import com.valvonix.domain.banner_promo.repository.BannerRepository
import com.valvonix.domain.front_page.interactor.FrontPageInteractor
import com.valvonix.domain.front_page.repository.ApiFrontPage
import com.valvonix.feature.banners.presentation.BannerCarousel
import com.valvonix.feature.home.presentation.ui.analytics.AnalyticsArticleBlock
import com.valvonix.feature.home.presentation.ui.news.NewsArticleBlock
import com.valvonix.resource.domain.interactor.ResourceInteractor
import com.valvonix.uikit.design_system.theme.AppTheme
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import java.util.Date

/** The home dashboard's news and analytics teasers and its promo carousel, loaded from the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeBlocksTest {

    @Before
    fun setUp() {
        ResourceInteractor().initialize(RuntimeEnvironment.getApplication())
        // Stops a container left by an earlier test; startKoin fails when one is already running.
        GlobalContext.stopKoin()
        startKoin { androidContext(RuntimeEnvironment.getApplication()); modules(appModule) }
    }

    @After
    fun tearDown() {
        GlobalContext.stopKoin()
        BackendStandIn.stop()
    }

    @Test
    fun newsAndAnalyticsTeasersShowTheNewestArticles() = runBlocking {
        BackendStandIn.start()
        BackendStandIn.addUser("news@example.com", "secret")
        val hour = 60 * 60 * 1000L
        (1..4).forEach { HomeEndpoints.addArticle("news", "News $it", Date(System.currentTimeMillis() - it * hour)) }
        (5..7).forEach { HomeEndpoints.addArticle("analytics", "Analytics $it", Date(System.currentTimeMillis() - it * hour)) }
        // A German article, which the English request below must leave out of the news pager.
        HomeEndpoints.addArticle("news", "News in German", lang = "de")
        StandInClient.start("news@example.com", module {
            single<ApiFrontPage> { get<Retrofit>().create(ApiFrontPage::class.java) }
            single<String>(named("config_file")) { RuntimeEnvironment.getApplication().assets.open("config_prod.json").bufferedReader().use { it.readText() } }
        })
        // Waits for the first English front-page value, so the articles are loaded before the
        // blocks are composed.
        FrontPageInteractor.getFrontData("en").first()

        val texts = show { NewsArticleBlock(); AnalyticsArticleBlock() }

        // the news pager opens on the newest article in the asked language; the analytics block shows the newest two side by side
        assertEquals("News 1", texts.first { it.startsWith("News ") })
        assertEquals(listOf("Analytics 5", "Analytics 6"), texts.filter { it.startsWith("Analytics ") })
    }

    @Test
    fun promoCarouselShowsTheStandInsBannersForThisPlace() = runBlocking {
        DataStoreFactory(RuntimeEnvironment.getApplication())
        BackendStandIn.start()
        BackendStandIn.addUser("banners@example.com", "secret")
        // Four banners cover the cases: two main-screen ones with parsable colours at priorities 1
        // and 5, one for the account screen at 9, and one at 8 whose colour cannot be parsed.
        HomeEndpoints.addBanner("Low", "#112233", 1, "APP_MAIN_SCREEN")
        HomeEndpoints.addBanner("Account only", "#112233", 9, "APP_ACCOUNT_SCREEN")
        HomeEndpoints.addBanner("Broken colour", "not a colour", 8, "APP_MAIN_SCREEN")
        HomeEndpoints.addBanner("High", "#445566", 5, "APP_MAIN_SCREEN")
        StandInClient.start("banners@example.com", module { single<ApiBanner> { get<Retrofit>().create(ApiBanner::class.java) } })
        // The load runs on IO in its own job; the test waits only for the repository's first
        // non-null banners and then cancels the load.
        val load = launch(Dispatchers.IO) { BannerInteractor().loadBanners() }
        BannerRepository().banners.filterNotNull().first()
        load.cancel()

        // Filtering to the four seeded titles ignores other carousel texts; High at priority 5
        // beats Low at 1, while the priority-9 and priority-8 banners drop out by place and by
        // colour.
        val texts = show { BannerCarousel(bannerPlace = BannerPlaces.APP_MAIN_SCREEN) }

        // the pager shows its first page: the highest-priority banner of this place whose colours parse
        assertEquals(listOf("High"), texts.filter { it in listOf("Low", "Account only", "Broken colour", "High") })
    }

    /**
     * Composes content inside the app theme in a fresh activity, runs the main looper's queued
     * work once and returns the on-screen texts; one idle suffices because each test loads its
     * data beforehand.
     */
    private fun show(content: @Composable () -> Unit): List<String> {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { AppTheme { Column { content() } } }
        shadowOf(Looper.getMainLooper()).idle()
        return ScreenTexts.of(activity)
    }

}
