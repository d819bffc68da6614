/*
 * Bridge object for a WebView's JavaScript. Each @JavascriptInterface method forwards its call
 * unchanged to the wrapped JavascriptInterfacePaymentCard. Android invokes these methods on a
 * background thread, not the main thread.
 */
package com.valvonix.app.profile.verification_payment_system

import android.webkit.JavascriptInterface

data class UtilsJavascriptPaymentCard(val jsi : JavascriptInterfacePaymentCard) {

    @JavascriptInterface
    fun asyncRequestImgWithCallBack(nameCallBack: String) {
        jsi.callJsRequestImg(nameCallBack)
    }

    @JavascriptInterface
    fun statusLoading() {
        jsi.statusLoading()
    }

    @JavascriptInterface
    fun statusLoaded() {
        jsi.statusLoaded()
    }
}
