/*
 * Holds what the economic calendar list screen shows: status flags, filter tabs, a paged stream of
 * list rows, and the callbacks the UI invokes.
 */
package com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list

import androidx.compose.runtime.Immutable
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow

/**
 * Equality compares the Flow and lambdas by reference, so recreating them produces an unequal
 * state.
 */
@Immutable
data class EconomicCalendarListScreenUiState(
    val isLoading: Boolean,
    val isNeedShowRefresh: Boolean,
    val isSkeleton: Boolean,
    val isError: Boolean,

    val enabled: Boolean,
    val filterTabs: List<FilterTab>,
    val eventItemsPagingDataFlow: Flow<PagingData<EventCalendarItem>>,

    val onBack: () -> Unit,
    val onClickReload: () -> Unit,
    val onRefreshStart: () -> Unit,
    val onRefreshEnd: () -> Unit,
)
