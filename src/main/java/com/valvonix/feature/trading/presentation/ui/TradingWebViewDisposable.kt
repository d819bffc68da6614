/*
 * Cleans up the web view held in shared Compose state when a disposable effect leaves composition,
 * destroying it and then clearing the state.
 */
package com.valvonix.feature.trading.presentation.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

import com.valvonix.webview.presentation.view.webview.ValvonixWebView

internal class TradingWebViewDisposable(private val state: MutableState<ValvonixWebView?>) :
    DisposableEffectResult {

    override fun dispose() {
        state.value?.destroy()
        // Clearing after destroy means readers of the state see null rather than the destroyed
        // view.
        state.value = null
    }
}
