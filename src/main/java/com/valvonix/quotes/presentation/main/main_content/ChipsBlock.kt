/*
 * Draws the main screen's tab chips as a horizontally scrolling row built from uiState.tabs, with
 * the tab at uiState.selectedTab marked as selected. A click sends OnClickTab with that tab's
 * index, so the selection moves only when the caller updates uiState.
 */
package com.valvonix.quotes.presentation.main.main_content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valvonix.quotes.presentation.main.QuotesMainScreenUiAction
import com.valvonix.quotes.presentation.main.QuotesMainScreenUiState
import com.valvonix.quotes.presentation.view.pager.PagerTab
import com.valvonix.uikit.design_system.theme.AppThemeParam

@Composable
fun ChipsBlock(
    uiState: QuotesMainScreenUiState,
    processAction: (QuotesMainScreenUiAction) -> Unit,
) {
    // The empty indicator and divider slots remove the row's default underline and bottom divider.
    ScrollableTabRow(
        selectedTabIndex = uiState.selectedTab,
        modifier = Modifier
            .background(AppThemeParam.colors.backgroundPrimary)
            .padding(bottom = 16.dp),
        containerColor = AppThemeParam.colors.backgroundPrimary,
        edgePadding = 16.dp,
        indicator = {},
        divider = {},
    ) {
        // While the screen is a skeleton, every tab gets enabled = false and isLoading = true.
        uiState.tabs.forEachIndexed { index, tabUiState ->
            PagerTab(
                title = tabUiState.tabTitle,
                selected = uiState.selectedTab == index,
                enabled = !uiState.isSkeleton,
                isLoading = uiState.isSkeleton,
                onClick = remember(processAction, index) {
                    {
                        // The enclosing remember, keyed on processAction and index, reuses this
                        // lambda across recompositions, so PagerTab receives the same onClick
                        // until either key changes.
                        processAction(QuotesMainScreenUiAction.OnClickTab(index))
                    }
                },
            )
        }
    }
}
