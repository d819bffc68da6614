/*
 * WebView client for the web view screen that maps page lifecycle events onto the screen model's
 * loading state. It serves a bundled loader page for the app's own URL schemes. Outbound app,
 * Telegram, phone and mail links are turned into intents and passed to the view model instead of
 * being loaded. Request events are ignored here.
 */
package com.valvonix.webview.presentation.webview

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import com.valvonix.core.unclassifiedcommonmodels.RequestEvent
import com.valvonix.webview.presentation.base.WebViewClientWithRequestEvent
import com.valvonix.webview.presentation.view.webview.ValvonixWebView
import com.valvonix.webview.presentation.view.webview.LoadingState

class WebViewClientForScreen(
    private val vm: WebViewScreenVM,
    private val webView: ValvonixWebView,
    private val state: WebViewScreenUiState,
) : WebViewClientWithRequestEvent(
    screenName = "WebViewScreen"
) {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // An error already recorded for this load is not replaced by LOADED when the page finishes
        // anyway.
        if (state.loadingState !is LoadingState.ERROR) {
            vm.updateUiState(loadingState = LoadingState.LOADED)
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        vm.updateUiState(loadingState = LoadingState.LOADING)
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)
        // Only failures of the screen's main URL count; a failed image or script on the page
        // leaves the state unchanged. A null request becomes the string "null", which does not
        // match.
        if (request?.url.toString() == state.url) {
            vm.updateUiState(loadingState = LoadingState.ERROR(error?.description.toString()))
        }
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        super.onReceivedHttpError(view, request, errorResponse)
        if (request?.url.toString() == state.url) {
            vm.updateUiState(loadingState = LoadingState.ERROR(errorResponse?.reasonPhrase.toString()))
        }
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        // Returning null lets WebView fetch the resource over the network as usual.
        if (request == null) return null
        val url = request.url ?: return null
        val urlString = url.toString()

        // Serve the local loader page for custom scheme URLs
        if (urlString.startsWith("http://com.valvonix//") ||
            urlString.startsWith("com.valvonix://")
        ) {
            // The asset is read again for every matching request, so edits to the HTML file take
            // effect without a cache.
            val htmlContent = webView.context.assets.open("zero_promo_loader.html")
                .bufferedReader()
                .use { it.readText() }

            // Always replies 200 OK, and the request headers are sent back as the response
            // headers.
            return WebResourceResponse(
                "text/html",
                "UTF-8",
                200,
                "OK",
                request.requestHeaders,
                htmlContent.byteInputStream()
            )
        }

        return super.shouldInterceptRequest(view, request)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val url = request?.url?.toString() ?: return false

        // Handle custom app links
        if (url.startsWith("http://com.valvonix//") || url.startsWith("com.valvonix://")) {
            val deepLinkUrl = url
                .replace("http://com.valvonix//", "com.valvonix://")

            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deepLinkUrl)).apply {
                // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target activity
                // rather than stacking a new one.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
            vm.navigateTo(intent)
            return true
        }
        // Handle tg:// deep links
        if (Uri.parse(url).scheme == "tg") {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            vm.navigateTo(intent)
            return true
        }
        // Handle tel links
        if (Uri.parse(url).scheme == "tel") {
            vm.navigateTo(
                Intent(Intent.ACTION_DIAL, Uri.parse(url)))
            return true
        }

        // Handle mailto links
        if (Uri.parse(url).scheme == "mailto") {
            vm.navigateTo(
                Intent(Intent.ACTION_SENDTO, Uri.parse(url)))
            return true
        }

        // False lets the web view load every other URL itself, such as ordinary http or https
        // pages.
        return false
    }

    override fun onChangeRequestEvent(requestEvent: RequestEvent) {
        //do nothing
    }
}
