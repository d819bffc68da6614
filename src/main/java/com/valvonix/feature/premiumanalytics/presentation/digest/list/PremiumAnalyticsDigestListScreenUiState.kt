package com.valvonix.feature.premiumanalytics.presentation.digest.list

import androidx.annotation.StringRes
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow

/**
 * The paging flow emits only digest ids as strings, not whole digest models.
 */
data class PremiumAnalyticsDigestListScreenUiState(
    val isLoading: Boolean,
    val isRefresh: Boolean,
    val isSkeleton: Boolean,
    @StringRes val titleResId: Int,
    val digestIdsPagingDataFlow: Flow<PagingData<String>>,
    val isBlocking: Boolean,
)
