package com.valvonix.home

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import com.valvonix.di.appModule
import com.valvonix.domain.banner.model.BannerEntity
import com.valvonix.domain.banner.model.BannerPlaces
import com.valvonix.domain.banner_promo.repository.BannerRepository
import com.valvonix.domain.front_page.entity.Article
import com.valvonix.domain.front_page.entity.HomeData
import com.valvonix.domain.front_page.repository.FrontPageLocalRepository
import com.valvonix.feature.banners.presentation.BannerCarousel
import com.valvonix.feature.home.presentation.ui.analytics.AnalyticsArticleBlock
import com.valvonix.feature.home.presentation.ui.news.NewsArticleBlock
import com.valvonix.resource.domain.interactor.ResourceInteractor
import com.valvonix.uikit.design_system.theme.AppTheme
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Date

/** The home dashboard's teaser blocks and promo carousel, drawn from the data the home screen's load leaves behind. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeBlocksTest {

    @Before
    fun setUp() {
        ResourceInteractor().initialize(RuntimeEnvironment.getApplication())
        GlobalContext.stopKoin()
        startKoin { androidContext(RuntimeEnvironment.getApplication()); modules(appModule) }
    }

    @After
    fun tearDown() {
        GlobalContext.stopKoin()
    }

    @Test
    fun newsAndAnalyticsTeasersShowTheFirstArticles() = runBlocking {
        val news = (1L..4L).map { article(it, "News $it") }
        val analytics = (5L..7L).map { article(it, "Analytics $it") }
        FrontPageLocalRepository.setHomeData(HomeData(news, analytics, emptyList(), emptyList(), emptyList(), emptyList(), 1, 2, 3))

        val texts = show { NewsArticleBlock(); AnalyticsArticleBlock() }

        // the news pager opens on the first article; the analytics block shows the first two side by side
        assertEquals("News 1", texts.first { it.startsWith("News ") })
        assertEquals(listOf("Analytics 5", "Analytics 6"), texts.filter { it.startsWith("Analytics ") })
    }

    @Test
    fun promoCarouselShowsThisPlacesBannersByPriority() = runBlocking {
        BannerRepository().updateBanners(listOf(
            base("Low", 1, "#112233", BannerPlaces.APP_MAIN_SCREEN),
            base("Account only", 9, "#112233", BannerPlaces.APP_ACCOUNT_SCREEN),
            base("Broken colour", 8, "not a colour", BannerPlaces.APP_MAIN_SCREEN),
            base("High", 5, "#445566", BannerPlaces.APP_MAIN_SCREEN),
        ))

        val texts = show { BannerCarousel(bannerPlace = BannerPlaces.APP_MAIN_SCREEN) }

        // the pager shows its first page: the highest-priority banner of this place whose colours parse
        assertEquals(listOf("High"), texts.filter { it in listOf("Low", "Account only", "Broken colour", "High") })
    }

    private fun show(content: @Composable () -> Unit): List<String> {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { AppTheme { Column { content() } } }
        shadowOf(Looper.getMainLooper()).idle()
        return ScreenTexts.of(activity)
    }

    private fun article(id: Long, title: String) = Article(
        id = id, title = title, content = "", excerpt = "", date = Date(), formattedDate = "1 Jan", url = "", imageUrl = null, categories = emptyList(),
    )

    private fun base(title: String, priority: Int, background: String, place: BannerPlaces) = BannerEntity.Base(
        title = title, subtitle = "", background = background, titleColor = "#FFFFFF", imageUrl = null,
        urlAndroid = "https://localhost/promo", bannerPlaces = listOf(place), priority = priority,
    )
}
