/*
 * Screen state; the view model fills in the title and URL once, when it is created.
 */
package com.valvonix.feature.trading.presentation.ui

internal data class TradingWebViewScreenUiState(val title: String, val url: String, val isCheckFirstDemoDeal: Boolean)
