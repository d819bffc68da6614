/*
 * Starting state for the idea details screen; JvmName fixes the name of the Java facade class that
 * holds it.
 */
@file:JvmName("PremiumAnalyticsIdeaDetailsScreenUiStateKt")

package com.valvonix.feature.premiumanalytics.presentation.trading_idea.details

/**
 * Starts in skeleton mode with refresh, loading, blocking and visibility off; the nullable tp, sl
 * and suggestion are all set, and both callbacks do nothing.
 */
val initialPremiumAnalyticsIdeaDetailsScreenUiState = PremiumAnalyticsIdeaDetailsScreenUiState(
    isRefresh = false,
    isLoading = false,
    isSkeleton = true,
    title = "XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX",
    imageUrl = "",
    customImageUrl = "",
    tp = "XXXXX",
    sl = "XXXXX",
    suggestion = "0",
    content = "XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX",
    isBlocking = false,
    isVisible = false,
    onStartCreateAccount = { },
    onFinishCreateAccount = { },
)
