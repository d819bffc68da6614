/*
 * Card model for one trading idea, with its time held as text.
 */
package com.valvonix.feature.premiumanalytics.presentation.home_block

data class TradingIdea(
    val id: String,
    val title: String,
    val imageUrl: String,
    val lastTime: String,
)
