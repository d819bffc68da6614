/*
 * Holds the trading-idea list screen's state: a nullable stream of paged trading ideas and a
 * loading flag.
 */
package com.valvonix.feature.premiumanalytics.presentation.trading_idea.list_screen

import androidx.paging.PagingData
import com.valvonix.feature.premiumanalytics.presentation.home_block.TradingIdea

internal data class TradingIdeasListUi(
    val items: PagingData<TradingIdea>?,
    val isLoading: Boolean
)
