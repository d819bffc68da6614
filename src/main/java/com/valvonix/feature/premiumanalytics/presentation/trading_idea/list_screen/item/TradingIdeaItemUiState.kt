/*
 * Describes one trading-idea list row: its display text and images, a skeleton flag, and a click
 * callback that receives a String.
 */
package com.valvonix.feature.premiumanalytics.presentation.trading_idea.list_screen.item

data class TradingIdeaItemUiState(
    val isSkeleton: Boolean,
    val id: String,
    val title: String,
    val imageUrl: String,
    val customImageUrl: String,
    val lastTime: String,
    val symbolName: String,
    val symbolImage: String?,
    val onTradingIdeaClick: (String) -> Unit
)
