/*
 * Bridges page JavaScript to the app. Each annotated method forwards unchanged to the wrapped
 * JavascriptInterfacePaymentCard. WebView runs these calls on its own background thread, not the
 * main thread.
 */
package com.valvonix.feature.profile.ca.view.verification_payment_system

import android.webkit.JavascriptInterface

data class UtilsJavascriptPaymentCard(val jsi: JavascriptInterfacePaymentCard) {
    @JavascriptInterface
    fun asyncRequestImgWithCallBack(nameCallBack: String){
        jsi.callJsRequestImg(nameCallBack)
    }
    @JavascriptInterface
    fun statusLoaded(){
        jsi.statusLoaded()
    }
    @JavascriptInterface
    fun statusLoading(){
        jsi.statusLoading()
    }

}
