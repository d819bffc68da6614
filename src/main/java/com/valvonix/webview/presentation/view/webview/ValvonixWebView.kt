/*
 * A WebView whose three constructors all apply the same settings: a user agent taken from its view
 * model, default caching and DOM storage. loadUrlNew reads the tokens and language from the view
 * model, stores them and a mobile_app cookie on the URL's scheme-and-host origin, then loads the
 * URL with a time zone header.
 */
package com.valvonix.webview.presentation.view.webview

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView

import java.util.TimeZone

open class ValvonixWebView : WebView {
    /**
     * Each view creates its own view model, which the constructors and loadUrlNew read from.
     */
    private val vm = ValvonixWebViewVM()

    constructor(context: Context) : super(context) {
        settings.apply {
            userAgentString = vm.webViewUserAgentData
            cacheMode = WebSettings.LOAD_DEFAULT
            domStorageEnabled = true
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        settings.apply {
            userAgentString = vm.webViewUserAgentData
            cacheMode = WebSettings.LOAD_DEFAULT
            domStorageEnabled = true
        }
    }

    constructor(
        context: Context, attrs: AttributeSet, defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        settings.apply {
            userAgentString = vm.webViewUserAgentData
            cacheMode = WebSettings.LOAD_DEFAULT
            domStorageEnabled = true
        }
    }

    fun loadUrlNew(url: String) {
        val uri = Uri.parse(url)
        val baseUrl = "${uri.scheme}://${uri.host}"

        // Sends the device's default zone ID, such as Europe/Berlin.
        val headers = mapOf("X-Timezone" to TimeZone.getDefault().id)

        // Session and language are handed to the page as cookies on its origin
        CookieManager.getInstance().setCookie(
            baseUrl,
            "access_token=${vm.webViewAccessToken}",
        )
        CookieManager.getInstance().setCookie(
            baseUrl,
            "refresh_token=${vm.webViewRefreshToken}",
        )
        CookieManager.getInstance().setCookie(
            baseUrl,
            "accept_language=${vm.webViewUserLanguage}",
        )
        CookieManager.getInstance().setCookie(
            baseUrl,
            "mobile_app=empty",
        )

        // The cookies are set first so that this request can carry them.
        super.loadUrl(url, headers)
    }
}
