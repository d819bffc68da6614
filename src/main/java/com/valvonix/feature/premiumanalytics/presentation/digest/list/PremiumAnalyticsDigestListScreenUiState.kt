/*
 * Models the digest list screen state, where digest ids arrive as a paged flow and the title is a
 * string resource. A starting instance is set to the skeleton state, with loading, refresh and
 * blocking all false.
 */
package com.valvonix.feature.premiumanalytics.presentation.digest.list

import androidx.annotation.StringRes
import androidx.paging.PagingData
import com.valvonix.feature.premiumanalytics.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

data class PremiumAnalyticsDigestListScreenUiState(
    val isLoading: Boolean,
    val isRefresh: Boolean,
    val isSkeleton: Boolean,
    @StringRes val titleResId: Int,
    val digestIdsPagingDataFlow: Flow<PagingData<String>>,
    val isBlocking: Boolean,
)

/**
 * Empty flowOf() placeholder; the VM replaces digestIdsPagingDataFlow and isBlocking when created.
 */
internal val initialPADigestListScreenUiState = PremiumAnalyticsDigestListScreenUiState(
    false,
    false,
    true,
    R.string.premium_analytics_digest_list_screen_title,
    flowOf(),
    false,
)
