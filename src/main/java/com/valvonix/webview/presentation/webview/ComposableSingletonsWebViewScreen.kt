/*
 * Renders WebViewScreen with a fixed title and URL as sample content for a composable preview.
 */
package com.valvonix.webview.presentation.webview

import androidx.compose.runtime.Composable

import com.valvonix.domain.coordinator.entity.WebViewScreenParams

@Composable
internal fun renderPreview() {
    WebViewScreen(
        WebViewScreenParams(
            "Test WebView",
            "https://www.google.com"
        ),
    )
}
