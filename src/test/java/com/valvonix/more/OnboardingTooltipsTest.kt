/*
 * Drives the started app with a signed-in user into the onboarding menu, on through the start
 * sheet to the first tooltip. It then checks that closing the tooltip ends the tour on the end
 * sheet. Tooltips sit in popup windows outside the activity's view tree, so popups() reads the
 * window manager's attached root views by reflection. views, a MoreStandInSetup whose start() is
 * never called, supplies the text and click helpers used inside those popups.
 */
package com.valvonix.more

import android.view.View
import com.valvonix.Launcher
import com.valvonix.StandInTest
import com.valvonix.backend.BackendStandIn
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.feature.home.R
import com.valvonix.signIn
import java.util.UUID
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The Onboarding menu's application features: Home with the start sheet, whose button shows the
 * first tooltip (over the profile); closing it ends the tour with the end sheet.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingTooltipsTest : StandInTest() {

    @Test
    fun firstTooltipThenTheEndSheet() {
        val app = RuntimeEnvironment.getApplication()
        val email = "${UUID.randomUUID()}@example.com"
        BackendStandIn.addUser(email, "secret12")
        signIn(email)
        val launcher = Launcher().start()
        // Opens the onboarding menu directly through the coordinator, without walking the tab
        // navigation.
        CoordinatorInteractor().setNavigateObject(ComposeScreen.OnboardingMenuScreen())
        val features = app.getString(com.valvonix.feature.tabmore.R.string.onboarding_more_application_features_title)
        launcher.await("the onboarding menu") { features in it }.click(features)
        val start = app.getString(R.string.onboarding_home_start_bs_btn_title)
        launcher.await("the start sheet") { start in it }.click(start)

        // the tooltip is a popup window over the screen
        val message = app.getString(com.valvonix.domain.R.string.onboarding_home_message_step1)
        // Requires the "1/6" counter and the first step's message in the same popup, so another
        // popup cannot satisfy the check.
        launcher.await("the first tooltip") { popups().any { "1/6" in views.texts(it) && message in views.texts(it) } }
        // Clicks the close text inside the popup that shows the step counter.
        views.click(popups().first { "1/6" in views.texts(it) }, app.getString(com.valvonix.domain.R.string.onboarding_home_btn_close))
        launcher.run()
        launcher.await("the end sheet") { app.getString(R.string.onboarding_home_end_title) in it }
        // After the end sheet appears, no popup may still show the first step's counter.
        assertFalse(popups().any { "1/6" in views.texts(it) })
    }

    /**
     * Only its semantics helpers are used, and they need neither the backend nor Koin, so it is
     * never started.
     */
    private val views = MoreStandInSetup() // for its semantics helpers only

    @Suppress("UNCHECKED_CAST")
    private fun popups(): List<View> {
        // WindowManagerGlobal is a hidden platform class, reached by name. Its private mViews
        // field holds every attached root view, and the static getInstance is invoked with a null
        // receiver.
        val global = Class.forName("android.view.WindowManagerGlobal")
        val roots = global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<View>
        // Keeps only the roots whose class name contains "Popup".
        return roots.filter { it.javaClass.name.contains("Popup") }
    }
}
