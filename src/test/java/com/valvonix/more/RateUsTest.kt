package com.valvonix.more

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import com.valvonix.Launcher
import com.valvonix.StandInTest
import com.valvonix.backend.BackendStandIn
import com.valvonix.backend.MoreStandIn
import com.valvonix.core.ResultAdapterFactory
import com.valvonix.core.network.setConnectionSpecTLSv12
import com.valvonix.datastore.storage_old.PreferenceStorage
import com.valvonix.domain.appratingsystem.interactor.FeedbackInteractor
import com.valvonix.domain.appratingsystem.interactor.FeedbackInteractorImpl
import com.valvonix.domain.appratingsystem.repository.remote.FeedbackApi
import com.valvonix.domain.appratingsystem.repository.remote.FeedbackRepositoryImpl
import com.valvonix.domain.coordinator.entity.ComposeBottomSheet
import com.valvonix.domain.coordinator.entity.RateUsGooglePlayScreen
import com.valvonix.feature.common.presentation.ui.bs.rateUs.RateUsBottomSheet
import com.valvonix.resource.R
import com.valvonix.signIn
import com.valvonix.uikit.design_system.theme.AppTheme
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.UUID

/**
 * Rate us: a like opens the store and closes the sheet; a dislike asks what to improve, and the
 * text written is sent to the feedback service (nothing can be sent while it is empty).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RateUsTest {
    private val setup = MoreStandInSetup()

    @Before
    fun start() {
        setup.start()
        // the feedback service's own host is served by the stand-in here
        val base = BackendStandIn.baseUrl.toHttpUrl()
        val client = OkHttpClient.Builder().setConnectionSpecTLSv12().addInterceptor { chain ->
            val url = chain.request().url.newBuilder().scheme(base.scheme).host(base.host).port(base.port).build()
            chain.proceed(chain.request().newBuilder().url(url).build())
        }.build()
        val api = Retrofit.Builder().baseUrl(base).client(client).addCallAdapterFactory(ResultAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create()).build().create(FeedbackApi::class.java)
        loadKoinModules(module { single<FeedbackInteractor> { FeedbackInteractorImpl(FeedbackRepositoryImpl(api)) } })
    }

    @After
    fun stop() {
        MoreStandIn.feedback.clear()
        setup.stop()
    }

    private fun sheet() = Robolectric.buildActivity(ComponentActivity::class.java).setup().get().apply {
        setContent { AppTheme { RateUsBottomSheet() } }
        shadowOf(Looper.getMainLooper()).idle()
    }.window.decorView

    private fun click(root: android.view.View, tag: String) {
        setup.tagged(root, tag).config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun likeOpensTheStore() {
        click(sheet(), "RateUsBottomSheet.Button.Like")
        setup.waitFor("the store, then the sheet closed") {
            setup.navigated.any { it is RateUsGooglePlayScreen } && ComposeBottomSheet.CloseBS in setup.navigated
        }
    }

    @Test
    fun dislikeSendsTheFeedback() {
        val root = sheet()
        click(root, "RateUsBottomSheet.Button.Dislike")
        setup.waitFor("the feedback form") { setup.app.getString(R.string.what_needs_to_improved) in setup.texts(root) }
        // nothing written: the send button is disabled
        assertTrue(SemanticsProperties.Disabled in setup.tagged(root, "RateUsBottomSheet.Button.Submit").config)

        setup.nodesWithSetText(root).first().config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Charts load slowly"))
        shadowOf(Looper.getMainLooper()).idle()
        click(root, "RateUsBottomSheet.Button.Submit")
        setup.waitFor("the thanks") { setup.app.getString(R.string.thank_you_for_your_feedback) in setup.texts(root) }
        assertEquals("Charts load slowly", MoreStandIn.feedback.single().get("message").asString)
    }
}

/**
 * With the config's voting on, a user who has started the app more times than it asks for is offered the sheet when
 * coming back to Home.
 */
@RunWith(RobolectricTestRunner::class)
class RateUsJobTest : StandInTest() {
    @Test
    fun sheetComesOnHomeOnceVotingIsOn() {
        MoreStandIn.voting = true
        signIn(BackendStandIn.addUser("${UUID.randomUUID()}@example.com", "secret12").email)
        val launcher = Launcher().start()
        // more starts than the config's count_of_login_to_vote (3); the user leaves the app and comes back to Home
        GlobalContext.get().get<PreferenceStorage>().appStartCountForAppSystemRating = 4
        val main = launcher.controllers.last()
        main.pause().stop()
        launcher.run()
        main.restart().resume()
        launcher.await("the rate-us sheet") { RuntimeEnvironment.getApplication().getString(R.string.licked_amarkeys) in it }
    }
}
