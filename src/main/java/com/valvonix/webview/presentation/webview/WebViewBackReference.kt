/*
 * Adapts a view model's back action into a plain no-argument function value.
 */
package com.valvonix.webview.presentation.webview

class WebViewBackReference(private val receiver: WebViewScreenVM) : () -> Unit {
    override fun invoke() {
        receiver.back()
    }
}
