/*
 * Turns page loading into RequestEvent values for a subclass and reports load errors to Sentry.
 * onPageStarted clears the stored error and emits a start event. Either onReceivedError overload
 * may record an error and always reports it. onPageFinished emits an error event if something was
 * recorded, or a loaded event otherwise. webViewResourceError is the state these callbacks share,
 * so it only means something within one start-to-finish cycle.
 */
package com.valvonix.feature.common.util.webview

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import com.valvonix.core.unclassifiedcommonmodels.AppFailure
import com.valvonix.core.unclassifiedcommonmodels.RequestEvent

import io.sentry.Sentry

import timber.log.Timber

abstract class WebViewClientWithRequestEvent: WebViewClient() {

    data class WebViewResourceError(
        val codeErr: Int? = null,
        val description: String? = null
    )

    /**
     * Null means no error has been recorded since the last page start.
     */
    var webViewResourceError: WebViewResourceError? = null

    abstract fun onChangeRequestEvent(requestEvent: RequestEvent)

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // Without this reset, an error from the previous page would make the next finish report
        // failure.
        webViewResourceError = null
        onChangeRequestEvent(RequestEvent.StartLoadingRequestEvent())
    }

    /**
     * This older overload records every error it gets, with no main-frame check.
     */
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        webViewResourceError = WebViewResourceError(errorCode, description)
        bugCatchToServer("$errorCode $failingUrl; description: $description")
    }


    /**
     * The tag is set after the two captures, so it attaches to later events rather than these.
     */
    private fun bugCatchToServer(msg: String) {
        val errWebViewLoadingUrl = "Err loading url webView: $msg"
        Sentry.captureMessage("Err loading url webView")
        Sentry.captureException(Exception(errWebViewLoadingUrl))
        Sentry.setTag("err_http", errWebViewLoadingUrl)
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)
        // Failed subresources are still reported but are not stored, so they do not turn the page
        // result into an error.
        if (request?.isForMainFrame == true) {
            webViewResourceError =
                WebViewResourceError(error?.errorCode, error?.description.toString())
        }

        bugCatchToServer("${view?.url} ${error?.errorCode}, ${error?.description}")
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        Timber.e("onPageFinished url = $url")
        // Any error recorded since the page started is reported as a network failure
        onChangeRequestEvent(
            webViewResourceError?.let {
                // The stored code and description are dropped, so every recorded error maps to the
                // same failure.
                RequestEvent.ErrorRequestEvent(AppFailure.InternetConnection) } ?:
            RequestEvent.LoadedRequestEvent
        )
    }
}
