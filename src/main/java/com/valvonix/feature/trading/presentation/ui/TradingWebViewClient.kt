/*
 * Supplies the trading screen's web view client, handing its url to the base class and ignoring
 * reported request events.
 */
package com.valvonix.feature.trading.presentation.ui

import com.valvonix.core.unclassifiedcommonmodels.RequestEvent
import com.valvonix.webview.presentation.base.WebViewClientWithRequestEvent

internal class TradingWebViewClient(url: String) : WebViewClientWithRequestEvent(url) {

    override fun onChangeRequestEvent(requestEvent: RequestEvent) {
    }
}
