/*
 * Starting and preview states for the trading-ideas block.
 */
@file:JvmName("TradingIdeasBlockUiStateKt")

package com.valvonix.feature.premiumanalytics.presentation.main.tradingideasblock

import com.valvonix.feature.premiumanalytics.R

/**
 * Starts as a skeleton with placeholder ids so the non-null check passes.
 */
val initialTradingIdeasBlockUiState =
	TradingIdeasBlockUiState(
		isSkeleton = true,
		titleResId = R.string.premium_analytics_idea_block_title,
		ideaId1 = "0",
		ideaId2 = "0"
	)

val testTradingIdeasBlockUiState = initialTradingIdeasBlockUiState.copy(
	isSkeleton = false,
	ideaId1 = "-1",
	ideaId2 = "-2"
)

/**
 * Same ids as the loaded test state, with only the skeleton flag turned on.
 */
val testTradingIdeasBlockUiStateSkeleton = testTradingIdeasBlockUiState.copy(
	isSkeleton = true,
	ideaId1 = "-1",
	ideaId2 = "-2"
)
