/*
 * Runs the home tab's premium analytics block end to end. BackendStandIn publishes two ideas and a
 * digest. StandInClient then starts a signed-in client with a Koin module that builds
 * ApiPremiumAnalytics from its Retrofit. PreviewDataInteractor loads the previews, and
 * PremiumAnalyticsBlockVM's uiState is awaited until it carries an idea. The setup runs in a fixed
 * order: resources, backend and user, content, client, then previews. tearDown stops Koin and the
 * backend so the next test can start both again.
 */
package com.valvonix.content

import android.app.Application
import com.valvonix.backend.BackendStandIn
import com.valvonix.backend.PremiumAnalyticsEndpoints
import com.valvonix.feature.premiumanalytics.domain.interactor.PreviewDataInteractor
import com.valvonix.feature.premiumanalytics.domain.repository.remote.ApiPremiumAnalytics
import com.valvonix.feature.premiumanalytics.presentation.home_block.PremiumAnalyticsBlockVM
import com.valvonix.home.StandInClient
import com.valvonix.resource.domain.interactor.ResourceInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit

/** The home tab's premium analytics block: the newest trading idea and digest, loaded as the home screen loads them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PremiumAnalyticsHomeBlockTest {

    @After
    fun tearDown() {
        // Koin's global context outlives the test, and stopping it lets the next test call
        // startKoin again.
        GlobalContext.stopKoin()
        BackendStandIn.stop()
    }

    @Test
    fun blockShowsTheNewestIdeaAndDigest() = runBlocking {
        ResourceInteractor().initialize(RuntimeEnvironment.getApplication())
        BackendStandIn.start()
        BackendStandIn.addUser("analytics@example.com", "secret")
        // This idea's timestamp is one hour earlier, in seconds, so the idea published on the next
        // line is the newest one and is the one the block must show.
        PremiumAnalyticsEndpoints.publishIdea("EUR/USD: older idea", timestamp = System.currentTimeMillis() / 1000 - 3600)
        PremiumAnalyticsEndpoints.publishIdea("Gold: buy the dip")
        PremiumAnalyticsEndpoints.publishDigest("Morning digest")
        StandInClient.start("analytics@example.com", module { single<ApiPremiumAnalytics> { get<Retrofit>().create(ApiPremiumAnalytics::class.java) } })
        // what the home screen runs for a signed-in user on its first load
        PreviewDataInteractor().updatePreviews(false)

        // the block's VM runs on the scope the home screen's composition gives it
        val scope = CoroutineScope(Dispatchers.Default + Job())
        // uiState may emit before the previews arrive, and waiting for a non-null tradingIdea
        // skips those emissions; the five-second timeout turns a missing idea into a failure
        // rather than a hang.
        val state = withTimeout(5_000) { PremiumAnalyticsBlockVM(scope).uiState.first { it.tradingIdea != null } }
        // Cancelling the scope stops the VM's coroutines so they do not outlive the test.
        scope.cancel()

        assertEquals("Gold: buy the dip", state.tradingIdea?.title)
        assertEquals("Morning digest", state.digest.description)
    }
}
