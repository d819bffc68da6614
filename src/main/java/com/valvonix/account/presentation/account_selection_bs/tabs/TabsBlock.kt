/*
 * Draws the tab row of the account selection sheet from its UI state, with one tab for each title
 * resource. The selected index comes from curPage, and a click is reported back as an OnClickTab
 * action instead of changing the selection here. The indicator is a 3 dp bar with rounded top
 * corners drawn under the current tab. Tabs and indicator get the same edge padding, so the bar
 * lines up with the tab's inset.
 */
package com.valvonix.account.presentation.account_selection_bs.tabs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.valvonix.account.presentation.account_selection_bs.AccountSelectionBsUiAction
import com.valvonix.account.presentation.account_selection_bs.AccountSelectionBsUiState
import com.valvonix.uikit.design_system.theme.AppThemeParam

@Composable
fun TabsBlock(
    uiState: AccountSelectionBsUiState,
    processAction: (AccountSelectionBsUiAction) -> Unit,
) {
    TabRow(
        modifier = Modifier,
        selectedTabIndex = uiState.curPage,
        containerColor = Color.Transparent,
        indicator = { tabPositions ->
            Box(
                modifier = with(TabRowDefaults) { Modifier.tabIndicatorOffset(tabPositions[uiState.curPage]) }
                    .height(3.dp)
                    .let { modifier ->
                        when (uiState.curPage) {
                            // Padding depends on position: the first tab gets 16 dp at its start,
                            // the second gets 4 dp on both sides, and every later index gets 16 dp
                            // at its end. With three tabs this gives 16 dp outer margins and 8 dp
                            // gaps between tabs.
                            0 -> modifier.padding(start = 16.dp, end = 4.dp)
                            1 -> modifier.padding(horizontal = 4.dp)
                            else -> modifier.padding(start = 4.dp, end = 16.dp)
                        }
                    }
                    .background(
                        color = AppThemeParam.colors.textHeadline,
                        shape = RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp)
                    )
            )
        },
        divider = {},
    ) {
        uiState.tabTitleResId.forEachIndexed { index, titleResId ->
            Tab(
                selected = uiState.curPage == index,
                onClick = {
                    processAction(AccountSelectionBsUiAction.OnClickTab(index))
                },
                selectedContentColor = Color.Unspecified,
                unselectedContentColor = Color.Unspecified,
                modifier = Modifier
                    .fillMaxWidth()
                    .let { modifier ->
                        when (index) {
                            0 -> modifier.padding(start = 16.dp, end = 4.dp)
                            1 -> modifier.padding(horizontal = 4.dp)
                            else -> modifier.padding(start = 4.dp, end = 16.dp)
                        }
                    }
            ) {
                Text(
                    modifier = Modifier.padding(vertical = 8.dp),
                    text = stringResource(titleResId),
                    style = AppThemeParam.typography.footnote,
                    textAlign = TextAlign.Center,
                    color = AppThemeParam.colors.textHeadline,
                )
            }
        }
    }
}
