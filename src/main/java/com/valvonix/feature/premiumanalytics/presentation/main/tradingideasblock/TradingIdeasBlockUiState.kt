/*
 * State for the trading-ideas block; a null id hides the whole block.
 */
package com.valvonix.feature.premiumanalytics.presentation.main.tradingideasblock

import androidx.annotation.StringRes

data class TradingIdeasBlockUiState(
	val isSkeleton: Boolean,
	@StringRes val titleResId: Int,
	val ideaId1: String?,
	val ideaId2: String?,
)
