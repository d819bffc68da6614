/*
 * Opens the live chat through the coordinator and waits until a WebView under the current activity
 * has loaded a page. It then checks that the page is the config's web view host plus
 * chat2desk.html. Finally it checks that a link from that page is refused by the WebView client
 * and sent on as a navigation object.
 */
package com.valvonix.more

import com.valvonix.signIn
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.valvonix.Launcher
import com.valvonix.StandInTest
import com.valvonix.backend.BackendStandIn
import com.valvonix.domain.config.domain.interactor.ConfigInteractor
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.entity.UriScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Chat2Desk live chat opens the chat page of the web view host; links in it leave the web view for the app. */
@RunWith(RobolectricTestRunner::class)
class Chat2DeskTest : StandInTest() {

    /**
     * Depth-first search that returns the first WebView found, or null if there is none.
     */
    private fun webView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun chatPageAndItsLinks() {
        val email = "${UUID.randomUUID()}@example.com"
        BackendStandIn.addUser(email, "secret12")
        signIn(email)
        val launcher = Launcher().start()
        val sent = CopyOnWriteArrayList<Any>()
        // Collects every navigation object into a thread-safe list, because the collector runs on
        // GlobalScope rather than on the test thread.
        GlobalScope.launch { CoordinatorInteractor().getNavigateObject().collect { sent += it } }

        CoordinatorInteractor().setNavigateObject(ComposeScreen.Chat2DeskScreen)
        var chat: WebView? = null
        // Up to 50 rounds of running the launcher and searching again, until a WebView reports a
        // last loaded URL.
        repeat(50) { if (chat?.let { shadowOf(it).lastLoadedUrl } == null) { launcher.run(); chat = webView(launcher.current.window.decorView) } }
        // The expected page is the config's webViewUrl with "chat2desk.html" appended.
        val page = ConfigInteractor.config.configPlatform.configEndPoint.webViewUrl + "chat2desk.html"
        assertEquals(page, shadowOf(chat!!).lastLoadedUrl)

        // a link the chat page opens is not loaded in the chat: the app opens it
        assertTrue(shadowOf(chat!!).webViewClient.shouldOverrideUrlLoading(chat, "https://t.me/broker_support"))
        // The launcher runs once more so the navigation object reaches the collector before the
        // list is checked.
        launcher.run()
        // A UriScreen built from the link's URI with " " must be among the objects the collector
        // received.
        assertTrue(UriScreen(Uri.parse("https://t.me/broker_support"), " ") in sent)
    }
}
