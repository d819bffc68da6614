package com.valvonix.more

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.valvonix.Launcher
import com.valvonix.StandInTest
import com.valvonix.backend.BackendStandIn
import com.valvonix.backend.MoreStandIn
import com.valvonix.datastore.storage_old.PreferenceStorage
import com.valvonix.domain.coordinator.entity.ComposeBottomSheet
import com.valvonix.domain.coordinator.entity.RateUsGooglePlayScreen
import com.valvonix.feature.common.presentation.ui.bs.rateUs.RateUsBottomSheet
import com.valvonix.resource.R
import com.valvonix.signIn
import com.valvonix.uikit.design_system.theme.AppTheme
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.UUID

/**
 * Rate us: a like opens the store and closes the sheet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RateUsTest {
    private val setup = MoreStandInSetup()

    @Before
    fun start() = setup.start()

    @After
    fun stop() = setup.stop()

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
}

/**
 * With the config's voting on, a user who has started the app more times than it asks for is offered the sheet when
 * coming back to Home; a dislike asks what to improve, and the text written is sent to the feedback service (nothing
 * can be sent while it is empty).
 */
@RunWith(RobolectricTestRunner::class)
class RateUsJobTest : StandInTest() {
    @Test
    fun sheetComesOnHomeOnceVotingIsOnAndTakesFeedback() {
        val app = RuntimeEnvironment.getApplication()
        MoreStandIn.voting = true
        signIn(BackendStandIn.addUser("${UUID.randomUUID()}@example.com", "secret12").email)
        val launcher = Launcher().start()
        // more starts than the config's count_of_login_to_vote (3); the user leaves the app and comes back to Home
        GlobalContext.get().get<PreferenceStorage>().appStartCountForAppSystemRating = 4
        val main = launcher.controllers.last()
        main.pause().stop()
        launcher.run()
        main.restart().resume()
        launcher.await("the rate-us sheet") { app.getString(R.string.licked_amarkeys) in it }
        fun button(tag: String) = launcher.nodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == "RateUsBottomSheet.Button.$tag" }
        button("Dislike").config[SemanticsActions.OnClick].action!!.invoke()
        launcher.await("the feedback form") { app.getString(R.string.what_needs_to_improved) in it }
        assertTrue(SemanticsProperties.Disabled in button("Submit").config)
        launcher.type(0, "Charts load slowly")
        button("Submit").config[SemanticsActions.OnClick].action!!.invoke()
        launcher.await("the thanks") { app.getString(R.string.thank_you_for_your_feedback) in it }
        assertEquals("Charts load slowly", MoreStandIn.feedback.single().get("message").asString)
    }
}
