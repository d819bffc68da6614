/*
 * Builds the quotes main screen. A stateful entry point creates the view model, collects its UI
 * state and hands that state and the view model's action handler to a stateless overload that does
 * all the drawing. The stateless overload wraps everything in ScreenContainer, hides the bottom
 * bar in search mode and keeps a pager on the selected tab. Inside, it stacks the toolbar, a
 * pull-to-refresh box, the search field and then either the error block or the main content with
 * search results. Previews render the stateless overload with fixed test state.
 */
package com.valvonix.quotes.presentation.main

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.valvonix.feature.common.presentation.ui.bottom_nav_bar.BottomNavBarItem
import com.valvonix.feature.common.presentation.ui.bottom_nav_bar.BottomNavBarOuterUiState
import com.valvonix.feature.common.presentation.ui.screen_container.ScreenContainer
import com.valvonix.quotes.presentation.main.main_content.MainContentBlock
import com.valvonix.quotes.presentation.main.search.SearchBlock
import com.valvonix.quotes.presentation.main.search.SearchResultBlock
import com.valvonix.quotes.presentation.main.toolbar.ToolbarBlock
import com.valvonix.uikit.design_system.theme.AppTheme
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.google.accompanist.pager.rememberPagerState

@Composable
fun QuotesMainScreen(
) {
    // Compose cancels this scope when the call leaves composition, so anything the view model
    // launches in it stops then.
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    // The remember has no keys, so the view model is built once while this call stays in
    // composition and is not rebuilt for a new context or scope.
    val vm = remember { QuotesMainScreenVM(coroutineScope, context) }
    // Each new emission from the flow triggers a recomposition with the latest state.
    val state by vm.uiStateFlow.collectAsState()
    // Named arguments select the internal stateless overload, which previews can call directly.
    QuotesMainScreen(
        uiState = state,
        onAction = vm::processAction
    )
}

@Composable
internal fun QuotesMainScreen(
    uiState: QuotesMainScreenUiState,
    onAction: (QuotesMainScreenUiAction) -> Unit
) {
    // The state is created outside the box so that the box and its custom indicator share the same
    // instance.
    val pullToRefreshState = rememberPullToRefreshState()
    val backgroundPrimary = AppThemeParam.colors.backgroundPrimary

    // The bottom bar is shown only when search mode is off, with Quotes as the selected item.
    ScreenContainer(
        backgroundPrimary,
        AppThemeParam.colors.backgroundPrimary,
        BottomNavBarOuterUiState(
            !uiState.isSearchMode,
            BottomNavBarItem.Quotes
        ),
        onBack = { onAction(QuotesMainScreenUiAction.OnBack) }
    ) {
        val pagerState = rememberPagerState()
        // Keep the pager in sync with the selected tab
        LaunchedEffect(uiState.selectedTab) {
            // A null tab leaves the pager where it is. The effect reruns only when selectedTab
            // changes, and scrollToPage jumps there without animating.
            uiState.selectedTab?.let { pagerState.scrollToPage(it) }
        }

        Scaffold(
            containerColor = AppThemeParam.colors.backgroundPrimary,
            topBar = {
                ToolbarBlock(uiState, onAction)
            },
            content = { paddings ->
                PullToRefreshBox(
                    isRefreshing = uiState.isRefresh || uiState.isLoading,
                    onRefresh = { onAction(QuotesMainScreenUiAction.OnRefresh) },
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddings),
                    state = pullToRefreshState,
                    indicator = {
                        if (!uiState.isError) {
                            // The indicator is drawn only when there is no error, so the error
                            // block never shows a spinner. The spinner turns for a pull refresh
                            // and also for the initial load: with isLoading true and isRefresh
                            // false it still spins.
                            PullToRefreshDefaults.Indicator(
                                state = pullToRefreshState,
                                isRefreshing = uiState.isRefresh || uiState.isLoading,
                                modifier = Modifier.align(Alignment.TopCenter),
                                containerColor = AppThemeParam.colors.backgroundPrimary,
                            )
                        }
                    },
                    content = {
                        Column {
                            // Search stays above both branches, so it remains available while the
                            // error block is shown.
                            SearchBlock(uiState, onAction)
                            when {
                                uiState.isError -> {
                                    QuotesMainErrorBlock(uiState, onAction)
                                }

                                else -> {
                                    MainContentBlock(uiState, onAction)
                                    SearchResultBlock(uiState)
                                }
                            }
                        }
                    }
                )
            }
        )
    }
}

/**
 * The fa locale checks the right-to-left layout, and the 360 and 600 dp widths check the screen on
 * narrow and wide devices.
 */
@Preview(group = "QuotesMainScreen", locale = "ru", name = "ru")
@Preview(group = "QuotesMainScreen", locale = "fa", name = "fa")
@Preview(
    group = "QuotesMainScreen",
    locale = "ru",
    name = "small ru",
    widthDp = 360
)
@Preview(
    group = "QuotesMainScreen",
    locale = "ru",
    name = "large ru",
    widthDp = 600
)
@Composable
private fun testQuotesMainScreen() {
    // AppTheme supplies the AppThemeParam colors read above. Without it, the preview has no theme
    // values.
    AppTheme {
        // The no-op handler means taps in the preview do nothing.
        QuotesMainScreen(uiState = testQuotesMainScreenUiState, onAction = {})
    }
}
