/*
 * Provides the starting screen state, not loading and showing the analytics title, plus a copy of
 * it for tests and previews.
 */
@file:JvmName("PremiumAnalyticsMainScreenUiStateKt")

package com.valvonix.feature.premiumanalytics.presentation.main

import com.valvonix.feature.premiumanalytics.R

val initialPremiumAnalyticsMainScreenUiState =
    PremiumAnalyticsMainScreenUiState(
        isLoading = false,
        titleResId = R.string.premium_analytics_main_screen_title,
    )

/**
 * This equals the initial state, since isLoading is false in both.
 */
val testPremiumAnalyticsMainScreenUiState =
    initialPremiumAnalyticsMainScreenUiState.copy(
        isLoading = false,
    )
