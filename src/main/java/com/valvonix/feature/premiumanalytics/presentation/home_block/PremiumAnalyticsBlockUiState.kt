/*
 * Block state: an optional trading idea and a digest that is always present.
 */
package com.valvonix.feature.premiumanalytics.presentation.home_block

data class PremiumAnalyticsBlockUiState(val tradingIdea: TradingIdea?, val digest: Digest)
