/*
 * Immutable snapshot the idea details screen renders: loading flags, idea texts, nullable tp, sl
 * and suggestion, and two callbacks.
 */
package com.valvonix.feature.premiumanalytics.presentation.trading_idea.details

/**
 * Only isVisible has a default.
 */
data class PremiumAnalyticsIdeaDetailsScreenUiState(
    val isRefresh: Boolean,
    val isLoading: Boolean,
    val isSkeleton: Boolean,
    val title: String,
    val imageUrl: String,
    val customImageUrl: String,
    val tp: String?,
    val sl: String?,
    val suggestion: String?,
    val content: String,
    val isBlocking: Boolean,
    val isVisible: Boolean = false,
    val onStartCreateAccount: () -> Unit,
    val onFinishCreateAccount: () -> Unit
)
