/*
 * Preview state with an empty URL, rendered by the screen's preview content.
 */
package com.valvonix.feature.trading.presentation.ui

internal val testTradingWebViewScreenUiState =
    TradingWebViewScreenUiState(
        title = "Demo Trade",
        url = "",
        isCheckFirstDemoDeal = false,
    )
