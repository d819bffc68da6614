/*
 * Display data for a small trading-idea card, with a flag marking a loading skeleton.
 */
package com.valvonix.feature.premiumanalytics.presentation.trading_idea.tradingideasmallcard

data class TradingIdeaSmallCardUiState(
    val isSkeleton: Boolean,
    val id: String,
    val title: String,
    val imageUrl: String?,
    val created: String?,
)
