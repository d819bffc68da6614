/*
 * Dispose handler that destroys the held web view when its effect leaves composition, and clears
 * the state so later readers see null.
 */
package com.valvonix.webview.presentation.webview

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import com.valvonix.webview.presentation.view.webview.ValvonixWebView

class WebViewDisposableResult(
    private val state: MutableState<ValvonixWebView?>
) : DisposableEffectResult {

    override fun dispose() {
        state.value?.destroy()
        state.value = null
    }
}
