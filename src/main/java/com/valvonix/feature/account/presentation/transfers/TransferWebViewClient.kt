/*
 * Web view client for the transfer page that intercepts navigation to history or success URLs and
 * opens account details instead.
 */
package com.valvonix.feature.account.presentation.transfers

import android.webkit.WebView
import com.valvonix.core.unclassifiedcommonmodels.RequestEvent
import com.valvonix.webview.presentation.base.WebViewClientWithRequestEvent

class TransferWebViewClient(private val vm: TransferScreenVM) : WebViewClientWithRequestEvent(screenName = "TransferScreen") {

    override fun onChangeRequestEvent(requestEvent: RequestEvent) {

    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        // These are substring checks on the whole url, so a path such as …/payment/success
        // matches. Returning true stops the web view from loading it.
        if (
            (url?.contains("operations_history") == true) ||
            (url?.contains("success") == true)
        ) {
            vm.navigateToAccountDetail()
            return true
        }
        return super.shouldOverrideUrlLoading(view, url)
    }
}
