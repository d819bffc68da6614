package com.valvonix.content

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import com.valvonix.backend.BackendStandIn
import com.valvonix.backend.PremiumAnalyticsEndpoints
import com.valvonix.feature.premiumanalytics.domain.interactor.PreviewDataInteractor
import com.valvonix.feature.premiumanalytics.domain.repository.remote.ApiPremiumAnalytics
import com.valvonix.feature.premiumanalytics.presentation.home_block.PremiumAnalyticsBlock
import com.valvonix.home.ScreenTexts
import com.valvonix.home.StandInClient
import com.valvonix.resource.domain.interactor.ResourceInteractor
import com.valvonix.uikit.design_system.theme.AppTheme
import kotlinx.coroutines.runBlocking
import org.junit.After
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
import java.time.Duration
import retrofit2.Retrofit

/** The home tab's premium analytics block: the newest trading idea and digest, loaded as the home screen loads them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PremiumAnalyticsHomeBlockTest {

    @After
    fun tearDown() {
        GlobalContext.stopKoin()
        BackendStandIn.stop()
    }

    @Test
    fun blockShowsTheNewestIdeaAndDigest() = runBlocking {
        ResourceInteractor().initialize(RuntimeEnvironment.getApplication())
        BackendStandIn.start()
        BackendStandIn.addUser("analytics@example.com", "secret")
        PremiumAnalyticsEndpoints.publishIdea("EUR/USD: older idea", timestamp = System.currentTimeMillis() / 1000 - 3600)
        PremiumAnalyticsEndpoints.publishIdea("Gold: buy the dip")
        PremiumAnalyticsEndpoints.publishDigest("Morning digest")
        StandInClient.start("analytics@example.com", module { single<ApiPremiumAnalytics> { get<Retrofit>().create(ApiPremiumAnalytics::class.java) } })
        // what the home screen runs for a signed-in user on its first load
        PreviewDataInteractor().updatePreviews(false)

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { AppTheme { Column { PremiumAnalyticsBlock() } } }
        // the block, then each card, subscribe as they compose; frames come every 16 ms of the looper's clock
        repeat(100) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); Thread.sleep(20) }
        val texts = ScreenTexts.of(activity)

        assertTrue(texts.toString(), "Gold: buy the dip" in texts && "Morning digest" in texts)
        assertTrue(texts.toString(), "EUR/USD: older idea" !in texts)
    }
}
