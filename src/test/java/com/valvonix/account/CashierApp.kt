package com.valvonix.account

import com.valvonix.signIn
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import com.valvonix.Launcher
import com.valvonix.backend.BackendStandIn
import com.valvonix.core.network.setConnectionSpecTLSv12
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.entity.INavigateObjectScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import java.time.Duration
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.Shadows.shadowOf

/**
 * A new stand-in user with a PIN starts the app from the launcher; a cashier screen is opened the way the
 * app opens it (through the coordinator) and its web view's page is fetched as the web view would, with the
 * cookies the app set for it (Robolectric's WebView loads nothing). One per test class.
 */
class CashierApp {
    val coordinator = CoordinatorInteractor()
    val user = BackendStandIn.addUser("${UUID.randomUUID()}@mail.test", "secret12")
    val trading = user.accounts.first { it.type == "trading" }
    val wallet = user.accounts.first { it.type == "wallet" }
    val sent = CopyOnWriteArrayList<INavigateObjectScreen>().also { list ->
        GlobalScope.launch { coordinator.getNavigateObject().collect { list += it } }
    }
    val launcher: Launcher
    lateinit var webView: WebView
    val url: String get() = shadowOf(webView).lastLoadedUrl

    /** [path] on the loaded page's site. */
    fun site(path: String?): String = url.take(url.indexOf('/', "https://".length)) + path

    class Page(val code: Int, val location: String?, val body: String)

    init {
        signIn(user.email)
        launcher = Launcher().start()
    }

    /** Opens [screen] and waits until its web view loads a page. */
    fun open(screen: ComposeScreen) {
        coordinator.setNavigateObject(screen)
        await("a loaded page") {
            webViewIn(launcher.current.window.decorView)?.takeIf { shadowOf(it).lastLoadedUrl != null }?.also { webView = it } != null
        }
    }

    /** What the stand-in answers the web view for [at] (the loaded page by default); [form] is posted when given. */
    fun fetch(form: Map<String, String>? = null, at: String = url): Page {
        val request = Request.Builder().url(at).header("Cookie", CookieManager.getInstance().getCookie(at).orEmpty())
        form?.let { request.post(FormBody.Builder().apply { it.forEach { (k, v) -> add(k, v) } }.build()) }
        val client = OkHttpClient.Builder().setConnectionSpecTLSv12().followRedirects(false).build()
        return client.newCall(request.build()).execute().use { Page(it.code, it.header("Location"), it.body.string()) }
    }

    fun await(what: Any, check: () -> Boolean) {
        repeat(100) { if (check()) return; launcher.run(Duration.ofMillis(200)) }
        error("no $what; on ${coordinator.getCurrentScreen()}, sent $sent")
    }

    private fun webViewIn(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webViewIn(view.getChildAt(it)) }
        else -> null
    }
}
