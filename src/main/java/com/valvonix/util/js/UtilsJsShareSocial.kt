/*
 * Exposes shareLink and shareImg to JavaScript in a WebView through @JavascriptInterface; each
 * method logs its arguments with Timber and forwards them unchanged to the wrapped
 * UtilsJsShareSocialInterface.
 */
package com.valvonix.util.js

import android.webkit.JavascriptInterface
import timber.log.Timber

data class UtilsJsShareSocial(val jsi: UtilsJsShareSocialInterface) {

    /**
     * WebView calls these methods on its own background thread, not the main thread, so the
     * forwarded jsi calls run there too.
     */
    @JavascriptInterface
    fun shareLink(link: String, packageName: String, title: String) {
        Timber.d("JavascriptInterface:shareLink: $link, $packageName, $title")
        jsi.shareLink(link, packageName, title)
    }

    @JavascriptInterface
    fun shareImg(url: String, title: String) {
        Timber.d("JavascriptInterface:shareImg: $url, $title")
        jsi.shareImg(url, title)
    }
}
