/*
 * Defines the event list screen's display state and its starting value: a skeleton showing the
 * screen title and three identical placeholder ids.
 */
package com.valvonix.feature.premiumanalytics.presentation.event.lists

import androidx.annotation.StringRes
import com.valvonix.feature.premiumanalytics.R

data class PremiumAnalyticsEventListScreenUiState(
    val isLoading: Boolean,
    val isSkeleton: Boolean,
    @StringRes val titleResId: Int,
    val eventIdList: List<String>
)

val initialPAEventListScreenUiState = PremiumAnalyticsEventListScreenUiState(
    isLoading = false,
    isSkeleton = true,
    titleResId = R.string.premium_analytics_event_list_screen_title,
    eventIdList = listOf("0", "0", "0")
)
