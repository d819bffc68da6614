/*
 * Moves the pager instantly to the selected tab index, with zero page offset.
 */
package com.valvonix.quotes.presentation.main

import com.google.accompanist.pager.PagerState

suspend fun scrollToSelectedTab(
    pagerState: PagerState,
    uiState: QuotesMainScreenUiState
) {
    pagerState.scrollToPage(uiState.selectedTab, 0f)
}
