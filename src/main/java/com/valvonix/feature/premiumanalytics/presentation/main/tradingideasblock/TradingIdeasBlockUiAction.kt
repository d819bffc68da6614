/*
 * Actions the trading-ideas block can send; a title tap is the only one.
 */
package com.valvonix.feature.premiumanalytics.presentation.main.tradingideasblock

import com.valvonix.domain.base.presentation.UiAction

sealed class TradingIdeasBlockUiAction : UiAction {
	data object OnClickTitle : TradingIdeasBlockUiAction()


}
