/*
 * Lists the actions the trading-idea list screen can send as a sealed UiAction hierarchy, so a
 * `when` over them can cover every case.
 */
package com.valvonix.feature.premiumanalytics.presentation.trading_idea.list_screen.action

import com.valvonix.domain.base.presentation.UiAction

internal sealed class TradingIdeaListScreenUiAction : UiAction {
    /**
     * Only search carries data (the typed text); every other action is a singleton object.
     */
    data class OnSearch(val text: String) : TradingIdeaListScreenUiAction()
    data object OnRefresh : TradingIdeaListScreenUiAction()
    data object OnBack : TradingIdeaListScreenUiAction()
    data object ClickSearch : TradingIdeaListScreenUiAction()
    data object OnGoldStateScreen : TradingIdeaListScreenUiAction()
}
