/*
 * Intents the trade screen sends to processAction: system back and pull-to-refresh.
 */
package com.valvonix.trade.presentation.main

import com.valvonix.domain.base.presentation.UiAction

sealed class TradeMainScreenUiAction : UiAction {
    data object OnBack : TradeMainScreenUiAction()
    data object OnRefresh : TradeMainScreenUiAction()
}
