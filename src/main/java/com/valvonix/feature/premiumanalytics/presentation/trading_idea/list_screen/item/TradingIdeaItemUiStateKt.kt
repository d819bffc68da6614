/*
 * Provides two ready-made item states: a sample with test values and an item flagged as a skeleton
 * with long X strings as text.
 */
@file:JvmName("TradingIdeaItemUiStateKt")

package com.valvonix.feature.premiumanalytics.presentation.trading_idea.list_screen.item

internal val testTradingIdeaData = TradingIdeaItemUiState(
    isSkeleton = false,
    id = "0",
    title = "Test Title",
    imageUrl = "",
    customImageUrl = "",
    lastTime = "99:99.99 test . 9999",
    symbolName = "Test",
    symbolImage = null,
    onTradingIdeaClick = {}
)

/**
 * Both objects use id "0" and a click callback that does nothing, so the id cannot tell them
 * apart.
 */
internal val skeletonTradingIdeaData = TradingIdeaItemUiState(
    isSkeleton = true,
    id = "0",
    title = "XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX",
    imageUrl = "",
    customImageUrl = "",
    lastTime = "XXXXXXXXXXXXXXXXXXXX",
    symbolName = "XXXXX",
    symbolImage = null,
    onTradingIdeaClick = {}
)
