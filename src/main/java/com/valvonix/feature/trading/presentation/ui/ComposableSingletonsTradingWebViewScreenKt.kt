package com.valvonix.feature.trading.presentation.ui

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

// Preview content: the test state rendered inside a Surface, actions ignored
internal val tradingWebViewScreenPreviewContent: @Composable () -> Unit = {
    Surface {
        // The empty lambda drops every action, so the preview never navigates.
        TradingWebViewScreen(testTradingWebViewScreenUiState) {}
    }
}
