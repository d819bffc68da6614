/*
 * Defines the only user action the small trading-idea card sends: a click.
 */
package com.valvonix.feature.premiumanalytics.presentation.trading_idea.tradingideasmallcard

import com.valvonix.domain.base.presentation.UiAction

sealed class TradingIdeaSmallCardUiAction : UiAction {
    data object OnClick : TradingIdeaSmallCardUiAction()
}
