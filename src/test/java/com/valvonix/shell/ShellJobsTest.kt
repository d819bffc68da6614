package com.valvonix.shell

import android.content.Intent
import android.net.Uri
import com.valvonix.Launcher
import com.valvonix.StandInTest
import com.valvonix.backend.BackendStandIn
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.entity.INavigateObjectScreen
import com.valvonix.domain.coordinator.entity.IntentActionDialScreen
import com.valvonix.domain.coordinator.entity.IntentGooglePlayScreen
import com.valvonix.domain.coordinator.entity.IntentMailToScreen
import com.valvonix.domain.coordinator.entity.IntentShareTextScreen
import com.valvonix.domain.coordinator.entity.ShowSnackbarParams
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.deep_links.interactor.IntentDeepLinkInteractor
import com.valvonix.domain.deep_links.interactor.ProcessedDeepLink
import com.valvonix.presentation.ui.main.MainView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.net.URLEncoder

/** The coordinator shell's jobs, each run on an app started from the launcher. */
@RunWith(RobolectricTestRunner::class)
class ShellJobsTest : StandInTest() {

    private val coordinator = CoordinatorInteractor()

    /**
     * One app start (a test class shares its process-wide objects between its tests, as one process would): the
     * splash hands over to MainView, whose NavHost starts on OnBoarding when logged out; then toast and snackbar
     * show (an alert before the snackbar: a snackbar holds back what the coordinator sends after it until it ends),
     * and external intents are sent.
     */
    @Test
    fun startThenToastSnackbarAndExternalIntents() {
        val launcher = Launcher().start()
        assertEquals(
            listOf("LaunchActivity", "SplashView", "MainView"),
            launcher.controllers.map { it.get().javaClass.simpleName }.distinct()
        )
        assertTrue(launcher.current is MainView)
        assertEquals(ComposeScreen.OnBoardingScreen(), coordinator.getCurrentScreen())

        coordinator.setNavigateObject(ComposeScreen.ShowToast("toast text"))
        launcher.run()
        var ok = false
        coordinator.showDialogOk("alert text", onClickBtnOk = { ok = true })
        launcher.run()
        assertTrue(launcher.texts().contains("alert text"))
        launcher.click("Ok")
        assertTrue(ok)
        assertFalse(launcher.texts().contains("alert text"))
        coordinator.setNavigateObject(ComposeScreen.ShowSnackbar(ShowSnackbarParams("snackbar text")))
        launcher.run()
        assertEquals("toast text", ShadowToast.getTextOfLatestToast())
        assertTrue(launcher.texts().contains("snackbar text"))

        assertEquals("tel:+100", launcher.sent(IntentActionDialScreen("+100")).data.toString())
        assertEquals("mailto:a@b.c", launcher.sent(IntentMailToScreen("a@b.c")).data.toString())
        assertEquals(Intent.ACTION_CHOOSER, launcher.sent(IntentShareTextScreen("shared")).action)
        assertEquals("market://details?id=app.id", launcher.sent(IntentGooglePlayScreen("app.id")).data.toString())
    }

    /** Posts [screen] to the coordinator and returns the intent the app then starts for another app. */
    private fun Launcher.sent(screen: INavigateObjectScreen): Intent {
        outside.clear()
        coordinator.setNavigateObject(screen)
        run()
        return outside.single()
    }
}

/** The app started from a link in its own scheme opens that link's screen. */
@RunWith(RobolectricTestRunner::class)
class ShellDeepLinkTest : StandInTest() {
    @Test
    fun ownSchemeDeepLinkOpensItsScreen() {
        val launcher = Launcher()
        launcher.start(launcher.launcherIntent().setAction(Intent.ACTION_VIEW).setData(Uri.parse("com.valvonix://signin")))
        assertEquals(ComposeScreen.LoginScreen(), CoordinatorInteractor().getCurrentScreen())
    }
}

/** A web view link opens pages of the app's own web host; the app started from one to another site opens as it would without it. */
@RunWith(RobolectricTestRunner::class)
class ShellWebViewDeepLinkTest : StandInTest() {
    private fun link(url: String) = Uri.parse("com.valvonix://webview?title=Page&url=" + URLEncoder.encode(url, "UTF-8"))

    @Test
    fun webViewLinkOpensOnlyTheAppsOwnPages() {
        val launcher = Launcher()
        launcher.start(launcher.launcherIntent().setAction(Intent.ACTION_VIEW).setData(link("https://example.com/offer")))
        assertEquals(ComposeScreen.OnBoardingScreen(), CoordinatorInteractor().getCurrentScreen())

        val own = BackendStandIn.baseUrl + "terms"
        assertEquals(ProcessedDeepLink.WebView("Page", own), IntentDeepLinkInteractor.intentToProcessedDeepLink(Intent(Intent.ACTION_VIEW, link(own))))
    }
}
