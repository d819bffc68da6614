/*
 * Renders ThemeScreen inside AppTheme in a bare Robolectric activity, with the backend and Koin
 * from MoreStandInSetup. It taps the dark theme title, then checks the choice through fresh
 * ThemeInteractor instances: the stored theme flow, the isDarkTheme flag and the current theme
 * name.
 */
package com.valvonix.more

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.valvonix.backend.MoreStandIn
import com.valvonix.domain.change_language.interactor.LanguageInteractor
import com.valvonix.domain.theme.interactor.ThemeInteractor
import com.valvonix.domain.theme.entity.AppUserTheme
import com.valvonix.feature.change_language.presentation.ui.ChangeLanguageScreen
import com.valvonix.feature.change_language.presentation.ui.ChangeLanguageScreenVM
import com.valvonix.feature.tabmore.presentation.ui.theme.ThemeScreen
import com.valvonix.uikit.design_system.theme.AppTheme
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A theme chosen on the theme screen is applied at once and kept in the data store. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ThemeTest {
    private val setup = MoreStandInSetup()

    @Before
    fun start() = setup.start()

    @After
    fun stop() = setup.stop()

    @Test
    fun darkThemeAppliedAndKept() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { AppTheme { ThemeScreen() } }
        // The screen composes after setContent, so the test polls until the dark option's title
        // appears among the rendered texts.
        setup.waitFor("the theme screen") { activity.getString(com.valvonix.webview.R.string.theme_dark_title) in setup.texts(activity.window.decorView) }

        // Tapping the title is enough to apply the theme; this screen has no separate confirm
        // step.
        setup.click(activity.window.decorView, activity.getString(com.valvonix.webview.R.string.theme_dark_title))
        // Each poll blocks briefly to read the flow's first value, repeating until it is DARK or
        // waitFor's deadline passes.
        setup.waitFor("the dark theme") { runBlocking { ThemeInteractor().currentLightDartThemeFlow.first() } == AppUserTheme.DARK }
        // a new interactor reads it back from the data store, and the app's theme flag follows
        assertTrue(ThemeInteractor().isDarkTheme)
        // The name reported must be the same string resource the screen shows for the dark option.
        assertEquals(activity.getString(com.valvonix.webview.R.string.theme_dark_title), ThemeInteractor().currentThemeName)
    }
}
