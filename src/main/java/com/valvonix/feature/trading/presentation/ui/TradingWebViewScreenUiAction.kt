/*
 * Screen actions routed through processAction; only OnBack does any work.
 */
package com.valvonix.feature.trading.presentation.ui

import com.valvonix.domain.base.presentation.UiAction

internal sealed class TradingWebViewScreenUiAction : UiAction {
    data object OnLaunchScreen : TradingWebViewScreenUiAction()

    data object OnBack : TradingWebViewScreenUiAction()
}
