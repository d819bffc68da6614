/*
 * Tests language switching against the backend and Koin that MoreStandInSetup brings up before
 * each test. One test renders ChangeLanguageScreen in a bare Robolectric activity, picks Kazakh
 * and confirms it. It then checks the language on a fresh LanguageInteractor and the locale
 * MoreStandIn recorded for the signed-in user. The other test drives ChangeLanguageScreenVM
 * directly to show that the confirm button stays disabled for the language already selected and
 * turns on for a different one.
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
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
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

/** The language is applied at once, kept in the data store and sent to the office; the current one cannot be confirmed again. */
@OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LanguageTest {
    /**
     * Built per test instance; start() and stop() below bracket each test with it.
     */
    private val setup = MoreStandInSetup()

    @Before
    fun start() = setup.start()

    @After
    fun stop() {
        // back to English for the tests that run after this one in the same process
        val reset = GlobalScope.launch { LanguageInteractor().setLocalAndRemoteLanguage("en") {} }
        // The reset runs on GlobalScope, so waitFor pumps the looper until that job finishes. Only
        // then does setup.stop() shut down Koin and the backend the call may still be using.
        setup.waitFor("English again") { reset.isCompleted }
        setup.stop()
    }

    @Test
    @Config(qualifiers = "w360dp-h1200dp") // tall enough for the whole list
    fun languageChangedRemotelyAndKept() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { AppTheme { ChangeLanguageScreen() } }
        // Takes the title text from the interactor's own allowed list, so the clicks match what
        // the screen renders; first throws if no entry has code "kk".
        val kazakh = LanguageInteractor().allowedLanguages.first { it.code == "kk" }
        // The list fills in asynchronously, so the test polls the rendered texts rather than
        // clicking straight away.
        setup.waitFor("the language list") { kazakh.title in setup.texts(activity.window.decorView) }

        // click picks the innermost clickable node holding the title, which selects the entry
        // without confirming it.
        setup.click(activity.window.decorView, kazakh.title)
        // The done button is what applies the selection; selecting alone is not enough for the
        // checks below.
        setup.click(activity.window.decorView, activity.getString(com.valvonix.feature.change_language.R.string.done_text))
        // A new interactor is used so the value read is the one stored, not state held by the
        // screen.
        setup.waitFor("the new language") { LanguageInteractor().currentLanguage == "kk" }
        // MoreStandIn keys locales by user uid, so this confirms the choice also reached the
        // server side for this user.
        assertEquals("kk", MoreStandIn.locales[setup.user.uid])
    }

    @Test
    fun currentLanguageCannotBeConfirmed() = runBlocking {
        val vm = ChangeLanguageScreenVM()
        // The view model loads the current language asynchronously, and selectedLanguage stays
        // null until it does.
        setup.waitFor("the current language") { vm.selectedLanguage.value != null }
        // Re-selects the language already current; join waits for the update job before the button
        // state is read.
        vm.updateLocalLanguage(vm.selectedLanguage.value!!).join()
        // The first value of isButtonEnabled shows that confirming the unchanged language is not
        // offered.
        assertFalse(vm.isButtonEnabled().first())
        // Picks "fa" unless that is already the current language, in which case it picks "ru", so
        // the choice always differs from the current one.
        vm.updateLocalLanguage(if (vm.selectedLanguage.value == "fa") "ru" else "fa").join()
        assertTrue(vm.isButtonEnabled().first())
    }
}
