/*
 * Holds the main analytics screen's loading flag and title string resource.
 */
package com.valvonix.feature.premiumanalytics.presentation.main

import androidx.annotation.StringRes

data class PremiumAnalyticsMainScreenUiState(
    val isLoading: Boolean,
    @StringRes val titleResId: Int,
)
