/*
 * Provides the initial skeleton state and fixed sample states for the small trading-idea card. The
 * fallback function returns the initial state for every id, so callers get a skeleton with id "0",
 * an empty title and no image. All sample states carry id "-1", and only the last is a skeleton.
 */
@file:JvmName("TradingIdeaSmallCardUiStateKt")

package com.valvonix.feature.premiumanalytics.presentation.trading_idea.tradingideasmallcard

// Every branch currently falls back to the initial skeleton state.
fun getInitialOrTestDataForTradingIdeaSmallCardUiState(
    ideaId: String
): TradingIdeaSmallCardUiState {
    return when {
        // Strings compare lexicographically, so "-100" sorts below "0" and falls through to the
        // next branch.
        ideaId >= "0" -> initialTradingIdeaSmallCardUiState
        ideaId == "-100" -> initialTradingIdeaSmallCardUiState
        else -> initialTradingIdeaSmallCardUiState
    }
}

val initialTradingIdeaSmallCardUiState = TradingIdeaSmallCardUiState(
    isSkeleton = true,
    id = "0",
    title = "",
    imageUrl = null,
    created = "",
)

val testTradingIdeaSmallCardUiState = TradingIdeaSmallCardUiState(
    isSkeleton = false,
    id = "-1",
    title = "USD/CAD: какая валюта сильнее?",
    imageUrl = null,
    created = "17 Января",
)

val testTradingIdeaSmallCardUiState2 = TradingIdeaSmallCardUiState(
    isSkeleton = false,
    id = "-1",
    title = "Торговая идея 2",
    imageUrl = null,
    created = "7 Мая",
)

val testTradingIdeaSmallCardUiStateSkeleton = TradingIdeaSmallCardUiState(
    isSkeleton = true,
    id = "-1",
    title = "USD/CAD: какая валюта сильнее?",
    imageUrl = null,
    created = "17 Января",
)
