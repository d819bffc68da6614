/*
 * Chrome client for the transfer web view, inheriting everything from
 * SentryConsoleWebChromeClient.
 */
package com.valvonix.feature.account.presentation.transfers

import com.valvonix.webview.presentation.base.SentryConsoleWebChromeClient

class TransferWebChromeClient : SentryConsoleWebChromeClient() {
}
