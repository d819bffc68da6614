/*
 * Launches the app logged out and waits for the first slide's title. It then reads the colour that
 * title was actually laid out with and checks its contrast against the dark theme's modal
 * background. Finally it walks to Login, comes back with OnBack, and goes on to Registration. The
 * colour comes from the text layout result, so the check covers the colour the theme resolved, not
 * one set on the composable.
 */
package com.valvonix.onboarding

import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import com.valvonix.Launcher
import com.valvonix.StandInTest
import com.valvonix.auth.AuthApp
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.feature.onboarding.R
import com.valvonix.uikit.design_system.theme.darkAppColors
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The logged-out start screen: its slides, readable on the dark onboarding, then Login or Registration. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class OnBoardingJobTest : StandInTest() {

    /**
     * The class-level Config fixes the screen at 360 by 800 dp, so the slides lay out the same on
     * every run.
     */
    @Test
    fun slidesThenLoginOrRegistration() {
        val launcher = Launcher().start()
        val app = AuthApp(launcher)
        val title = app.string(R.string.onboarding_trade_and_earn)
        app.awaitText { it == title }
        // the slide title sets no colour: it is laid out in the theme's text colour, which stands out on the onboarding's background
        val layout = mutableListOf<TextLayoutResult>()
        // Takes the first semantics node whose Text list holds an entry equal to the title. Its
        // GetTextLayoutResult action appends that node's layout to the list, and single() fails if
        // the action added none or more than one.
        launcher.nodes().first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == title } }
            .config[SemanticsActions.GetTextLayoutResult].action!!.invoke(layout)
        // Adding 0.05 to each relative luminance and dividing gives the WCAG contrast ratio, with
        // the text as the lighter side. For example, white text (1.05) on a black background
        // (0.05) gives 21. The 4.5 bound is the WCAG AA minimum for normal text.
        val text = layout.single().layoutInput.style.color.luminance() + 0.05f
        val background = darkAppColors.backgroundModal.luminance() + 0.05f
        assertTrue("contrast ${text / background}", text / background >= 4.5f)

        app.click(app.string(R.string.i_have_account))
        app.awaitNavigation { it as? ComposeScreen.LoginScreen }
        // OnBack returns from Login to the onboarding, so the new-user button can be found and
        // clicked on the same screen.
        CoordinatorInteractor().setNavigateObject(ComposeScreen.OnBack)
        app.awaitText { it == app.string(R.string.im_new_user) }
        app.click(app.string(R.string.im_new_user))
        app.awaitNavigation { it as? ComposeScreen.RegistrationScreen }
    }
}
