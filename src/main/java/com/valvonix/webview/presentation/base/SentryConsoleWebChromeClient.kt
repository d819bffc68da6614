/*
 * Copies each JavaScript console message from a WebView into a Sentry breadcrumb with its source,
 * line and level, then returns whatever the default WebChromeClient handling returns.
 */
package com.valvonix.webview.presentation.base

import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient

import io.sentry.Breadcrumb
import io.sentry.Sentry
import io.sentry.SentryLevel

open class SentryConsoleWebChromeClient : WebChromeClient() {

    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        // ERROR and WARNING keep their severity; every other console level, such as LOG or DEBUG,
        // is recorded as INFO.
        val level = when (consoleMessage.messageLevel()) {
            ConsoleMessage.MessageLevel.ERROR -> SentryLevel.ERROR
            ConsoleMessage.MessageLevel.WARNING -> SentryLevel.WARNING
            else -> SentryLevel.INFO
        }

        val breadcrumb = Breadcrumb().apply {
            category = "webview.console"
            this.level = level
            message = consoleMessage.message()
            setData("sourceId", consoleMessage.sourceId())
            setData("lineNumber", consoleMessage.lineNumber())
            setData("jsLevel", consoleMessage.messageLevel().name)
        }

        Sentry.addBreadcrumb(breadcrumb)

        return super.onConsoleMessage(consoleMessage)
    }
}
