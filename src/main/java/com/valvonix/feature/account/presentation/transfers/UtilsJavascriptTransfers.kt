/*
 * Wraps a JavascriptInterfaceTransfers so page script can call transferSuccess, which forwards the
 * id unchanged.
 */
package com.valvonix.feature.account.presentation.transfers

import android.webkit.JavascriptInterface

data class UtilsJavascriptTransfers(val jsi: JavascriptInterfaceTransfers) {

    @JavascriptInterface
    fun transferSuccess(accountUid: String?) = jsi.transferSuccess(accountUid)
}
