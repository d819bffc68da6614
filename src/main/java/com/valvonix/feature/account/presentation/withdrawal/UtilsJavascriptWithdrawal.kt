/*
 * WebView JavaScript bridge: page scripts can call the annotated withdrawalSuccess, which forwards
 * to jsi.
 */
package com.valvonix.feature.account.presentation.withdrawal

import android.webkit.JavascriptInterface

data class UtilsJavascriptWithdrawal(val jsi: JavascriptInterfaceWithdrawal) {
    @JavascriptInterface
    fun withdrawalSuccess() {
        jsi.withdrawalSuccess()
    }
}
