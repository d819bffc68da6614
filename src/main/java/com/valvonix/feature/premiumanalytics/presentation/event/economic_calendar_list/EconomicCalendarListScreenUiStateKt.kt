/*
 * Provides a fixed sample screen state with no-op callbacks and three filter tabs, usable for
 * previews or tests.
 */
@file:JvmName("EconomicCalendarListScreenUiStateKt")

package com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list

import kotlinx.coroutines.flow.flowOf

/**
 * flowOf() with no arguments is an empty flow that completes at once, so no paged rows are ever
 * emitted; only the middle tab shows the clock icon.
 */
val testEconomicCalendarListScreenUiState: EconomicCalendarListScreenUiState =
    EconomicCalendarListScreenUiState(
        isLoading = false,
        isNeedShowRefresh = false,
        isSkeleton = false,
        isError = false,
        enabled = true,
        filterTabs = listOf(
            FilterTab("High, Medium", false) {},
            FilterTab("This week", true) {},
            FilterTab("10 countries", false) {},
        ),
        eventItemsPagingDataFlow = flowOf(),
        onBack = {},
        onClickReload = {},
        onRefreshStart = {},
        onRefreshEnd = {},
    )
