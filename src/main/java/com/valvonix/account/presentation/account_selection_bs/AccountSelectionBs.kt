/*
 * Shows the account selection bottom sheet: a toolbar, tabs and a horizontal pager of account
 * lists. The public overload creates the view model bound to the composition's coroutine scope,
 * collects its state and passes a stable action callback to the internal overload, which only
 * renders. The pager page follows `state.curPage`, not swipes, so changing tabs means sending an
 * action that makes the view model change that page.
 */
package com.valvonix.account.presentation.account_selection_bs

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valvonix.account.presentation.account_selection_bs.tabs.TabsBlock
import com.valvonix.account.presentation.account_selection_bs.toolbar.ToolbarBlock
import com.valvonix.uikit.design_system.theme.AppTheme
import com.valvonix.uikit.design_system.view.bottom_sheet.view.BottomSheetContainer
import com.valvonix.uikit.design_system.view.bottom_sheet.view.BottomSheetContainerUiState
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState

@Composable
fun AccountSelectionBs() {
    // This scope is cancelled when the sheet leaves composition, which also stops the view model's
    // coroutines.
    val coroutine = rememberCoroutineScope()
    val vm = remember { AccountSelectionBsVM(coroutine) }
    val state by vm.uiStateFlow.collectAsState()
    // `remember(vm)` keeps the same function reference across recompositions, so child blocks do
    // not receive a new callback each time.
    AccountSelectionBs(state, remember(vm) { vm::processAction })
}

@OptIn(ExperimentalPagerApi::class)
@Composable
internal fun AccountSelectionBs(
    state: AccountSelectionBsUiState,
    selector: (action: AccountSelectionBsUiAction) -> Unit
) {
    // The argument is used only when the pager state is first created; later page changes arrive
    // through the effect below.
    val pagerState = rememberPagerState(state.curPage)

    // Restarts whenever `curPage` changes and jumps to that page without animation, keeping the
    // pager in step with the selected tab.
    LaunchedEffect(state.curPage) {
        pagerState.scrollToPage(state.curPage)
    }

    // The pagers' account lists scroll themselves, so the sheet does not scroll around them.
    BottomSheetContainer(BottomSheetContainerUiState(useParentScroll = false)) {
        Spacer(modifier = Modifier.height(7.dp))

        ToolbarBlock(selector)

        Spacer(modifier = Modifier.height(16.dp))

        TabsBlock(state, selector)

        // Page count equals the number of tab titles; with user scrolling off, a swipe cannot
        // leave the pager out of step with the tabs.
        HorizontalPager(
            count = state.tabTitleResId.size,
            modifier = Modifier.fillMaxWidth(),
            state = pagerState,
            userScrollEnabled = false,
            content = { page -> accountPagerContent(this, page) },
        )
    }
}

/**
 * Renders the sheet in two locales, one of them right-to-left, and at narrow and wide widths.
 */
@Preview(group = "AccountSelectionBs", name = "ru", locale = "ru")
@Preview(group = "AccountSelectionBs", name = "fa", locale = "fa")
@Preview(group = "AccountSelectionBs", name = "small ru", locale = "ru", widthDp = 360)
@Preview(group = "AccountSelectionBs", name = "large ru", locale = "ru", widthDp = 600)
@Composable
private fun testAccountSelectionBs() {
    AppTheme {
        accountSelectionPreviewContent()
    }
}
