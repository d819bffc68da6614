/*
 * Reports a WebView's page loads to subclasses as RequestEvent values and records navigation and
 * failures in Sentry. At each page start it writes session tokens, analytics ids and language into
 * localStorage when the URL's origin matches the first origin seen, then clears the stored
 * main-frame error and emits a start event. Main-frame errors that arrive before the finish are
 * stored and sent to Sentry, so the finish emits either an error or a loaded event. Navigations
 * are logged as breadcrumbs, and app-link, tg, tel and mailto URLs are handed to the coordinator
 * as intents instead of being loaded.
 */
package com.valvonix.webview.presentation.base

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import com.valvonix.core.unclassifiedcommonmodels.AppFailure
import com.valvonix.core.unclassifiedcommonmodels.RequestEvent
import com.valvonix.domain.analytics.interactor.AnalyticsInteractor
import com.valvonix.domain.change_language.interactor.LanguageInteractor
import com.valvonix.domain.coordinator.entity.IntentScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.data_store.user.UserDataStoreInteractor

import io.sentry.Breadcrumb
import io.sentry.IScope
import io.sentry.Sentry
import io.sentry.SentryLevel

abstract class WebViewClientWithRequestEvent(
    private val screenName: String,
) : WebViewClient() {

    /**
     * Only main-frame errors are stored here, each one replacing the last; onPageFinished checks
     * only whether one is set.
     */
    data class WebViewResourceError(
        val codeErr: Int? = null,
        val description: String? = null,
    )

    private val userDataStoreInteractor: UserDataStoreInteractor = UserDataStoreInteractor()
    private val analyticsInteractor: AnalyticsInteractor = AnalyticsInteractor
    private val coordinatorInteractor: CoordinatorInteractor = CoordinatorInteractor()
    private val languageInteractor: LanguageInteractor = LanguageInteractor()

    private var webViewResourceError: WebViewResourceError? = null
    /**
     * Set by the first URL with a host that reaches isTrustedOrigin, and never reset afterwards.
     */
    private var trustedOrigin: String? = null

    private fun isTrustedOrigin(url: String?): Boolean {
        val uri = url?.let { Uri.parse(it) } ?: return false
        val host = uri.host ?: return false
        val origin = "${uri.scheme}://$host:${uri.port}"
        if (trustedOrigin == null) trustedOrigin = origin
        return origin == trustedOrigin
    }
    abstract fun onChangeRequestEvent(requestEvent: RequestEvent)

    private fun addRequestBreadcrumb(
        category: String,
        request: WebResourceRequest?,
        level: SentryLevel,
    ) {
        // Null requests add no breadcrumb; a missing url or method is recorded as the text null.
        if (request == null) return

        val breadcrumb = Breadcrumb().apply {
            this.category = category
            this.level = level
            this.type = "http"

            setData("url", sanitizeUrl(request.url?.toString()) ?: "null")
            setData("method", request.method ?: "null")
            setData("isMainFrame", request.isForMainFrame)
            setData("isRedirect", request.isRedirect)
            setData("hasGesture", request.hasGesture())
        }

        Sentry.addBreadcrumb(breadcrumb)
    }

    private fun sanitizeUrl(raw: String?): String? {
        if (raw.isNullOrBlank()) return null

        var newUrl: String = raw
        try {
            val uri = Uri.parse(raw)
            val cleaned = uri.buildUpon().clearQuery().build().toString()
            newUrl = cleaned
        } catch (e: Exception) {
        }
        return newUrl
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // Any main-frame error since the last page start makes the finish an InternetConnection
        // failure, whatever its code.
        val change = webViewResourceError
            ?.let { RequestEvent.ErrorRequestEvent(AppFailure.InternetConnection) }
            ?: RequestEvent.LoadedRequestEvent
        onChangeRequestEvent(change)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {

        // These values are read again at every page start; a null token is interpolated as the
        // text null.
        val accessToken: String? = userDataStoreInteractor.getUserSession().webViewAccessToken
        val refreshToken: String? = userDataStoreInteractor.getUserSession().webViewRefreshToken
        val appInstanceId = analyticsInteractor.getFirebaseAppInstanceId().orEmpty()
        val userId = userDataStoreInteractor.uid.orEmpty()
        val sessionId = analyticsInteractor.getFirebaseSessionId().orEmpty()
        val language = languageInteractor.getCurrentIsoLanguage()

        // Hands the session, analytics ids and language to pages of the first loaded origin through localStorage
        if (isTrustedOrigin(url)) view?.evaluateJavascript(
            """
        javascript:
            window.localStorage.setItem('accessToken', '\"$accessToken\"');
            window.localStorage.setItem('refreshToken', '\"$refreshToken\"');
            window.localStorage.setItem('isWebview', 'true');
            window.localStorage.setItem('app_instance_id', '\"$appInstanceId\"');
            window.localStorage.setItem('fab_uuid', '\"$userId\"');
            window.localStorage.setItem('fab_session_id', '\"$sessionId\"');
            window.localStorage.setItem('accept_language', '\"$language\"');
        """.trimIndent(), null
        )

        super.onPageStarted(view, url, favicon)
        // Clearing here, before the start event, keeps an error from the previous load from
        // marking this load as failed.
        webViewResourceError = null
        onChangeRequestEvent(RequestEvent.StartLoadingRequestEvent())
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)
        // Missing values fall back to placeholders: code 0, unknown_error, unknown_url; a blank
        // host becomes empty_host and a null one unknown_host.
        val errorCode = error?.errorCode ?: 0
        val description = error?.description?.toString() ?: "unknown_error"
        val requestUrl = request?.url?.toString() ?: "unknown_url"
        val requestHost = request?.url?.host?.ifBlank { "empty_host" } ?: "unknown_host"
        val requestIsRedirect = request?.isRedirect?.toString() ?: "unknown_is_redirect"

        // Subresource failures are ignored; only main-frame failures affect the page result and
        // reach Sentry.
        if (request?.isForMainFrame == true) {
            webViewResourceError = WebViewResourceError(
                codeErr = errorCode,
                description = description,
            )

            Sentry.captureException(
                Exception("WebView Error $errorCode: $requestHost")
            ) { scope: IScope ->
                scope.setTag("wv.error_code", errorCode.toString())
                scope.setTag("screen", screenName)
                scope.setTag("wv.host", requestHost)

                scope.setContexts(
                    "WebView Error Detail",
                    mapOf(
                        "url" to requestUrl,
                        "description" to description,
                        "is_redirect" to requestIsRedirect,
                        "webview_url" to view?.url,
                        "webview_original_url" to view?.originalUrl
                    )
                )

                // Grouping by code and host puts the same failure on different paths of one host
                // into one issue.
                scope.setFingerprint(listOf("webview-error", errorCode.toString(), requestHost))
            }
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // Logged before routing, including navigations later left to the WebView.
        if (request?.isForMainFrame == true) {
            addRequestBreadcrumb("webView.navigation", request, SentryLevel.INFO)
        }

        // Returning false lets the WebView load the URL itself; true means it was handed off and
        // is not loaded.
        val url = request?.url?.toString() ?: return false

        // The http form with the double slash is rewritten to the custom-scheme form, keeping the
        // rest of the URL, and opened with CLEAR_TOP and SINGLE_TOP.
        if (url.startsWith("http://tradingapp.example//") || url.startsWith("tradingapp.example://")) {
            val newURL: String = url.replace("http://tradingapp.example//", "tradingapp.example://")
            coordinatorInteractor.setNavigateObject(
                IntentScreen(
                    Intent(
                        Intent.ACTION_VIEW, Uri.parse(newURL)
                    ).addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    )
                )
            )
            return true
        }

        when {
            // tg links open in a new task, tel opens the dialer without calling, and mailto uses
            // ACTION_SENDTO.
            Uri.parse(url).scheme == "tg" -> {
                coordinatorInteractor.setNavigateObject(
                    IntentScreen(
                        Intent(Intent.ACTION_VIEW, Uri.parse(url))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                )
                return true
            }

            Uri.parse(url).scheme == "tel" -> {
                coordinatorInteractor.setNavigateObject(
                    IntentScreen(
                        Intent(Intent.ACTION_DIAL, Uri.parse(url))
                    )
                )
                return true
            }

            Uri.parse(url).scheme == "mailto" -> {
                coordinatorInteractor.setNavigateObject(
                    IntentScreen(
                        Intent(Intent.ACTION_SENDTO, Uri.parse(url))
                    )
                )
                return true
            }
        }
        return false
    }
}
