/*
 * Renders the trade main screen. The stateful entry creates a view model tied to the composition's
 * coroutine scope and collects its UI state. It then hands that state and an action callback to a
 * stateless overload. The overload colours the system bars and turns system back and
 * pull-to-refresh gestures into actions. It shows the refresh indicator while loading or
 * refreshing, but not while the error state is set.
 */
package com.valvonix.trade.presentation.main

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.valvonix.uikit.design_system.theme.AppTheme
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.google.accompanist.systemuicontroller.rememberSystemUiController

@Composable
fun TradeMainScreen() {
    val scope = rememberCoroutineScope()
    // Without keys, remember keeps one view model across recompositions and builds a new one only
    // when the screen re-enters composition, which also gives it a new scope.
    val viewModel = remember { TradeMainScreenVM(scope) }
    // Reading value during composition subscribes to the flow, so each new state emission
    // recomposes the screen.
    val state = viewModel.uiStateFlow.collectAsState().value
    // Keyed on the view model, the callback stays the same function reference as long as the view
    // model is unchanged.
    val onAction = remember(viewModel) { viewModel::processAction }

    TradeMainScreen(state, onAction)
}

@Composable
internal fun TradeMainScreen(
    state: TradeMainScreenUiState,
    onAction: (TradeMainScreenUiAction) -> Unit
) {
    val pullToRefreshState = rememberPullToRefreshState()
    rememberSystemUiController().apply {
        // These bar colours are applied again on every recomposition, with dark icons on both the
        // status and navigation bars.
        setSystemBarsColor(AppThemeParam.colors.backgroundPrimary, darkIcons = true)
        setNavigationBarColor(AppThemeParam.colors.backgroundPrimaryElevated, darkIcons = true)
    }

    // Back presses go to the view model as OnBack, and the default back dispatch does not run
    // while this handler is active.
    BackHandler { onAction(TradeMainScreenUiAction.OnBack) }

    Scaffold(
        topBar = { Navbar_Preview() },
        containerColor = AppThemeParam.colors.backgroundPrimary
    ) { paddings ->

        PullToRefreshBox(
            isRefreshing = state.isRefresh || state.isLoading,
            onRefresh = { onAction(TradeMainScreenUiAction.OnRefresh) },
            state = pullToRefreshState,
            modifier = Modifier
                .fillMaxSize()
                .padding(paddings),
            indicator = {
                // No refresh indicator while the error state is shown
                if (!state.isError) {
                    // The indicator uses the same refreshing condition as the box, so isLoading
                    // true with isRefresh false still shows it spinning.
                    PullToRefreshDefaults.Indicator(
                        modifier = Modifier.align(Alignment.TopCenter),
                        state = pullToRefreshState,
                        isRefreshing = state.isRefresh || state.isLoading,
                        containerColor = AppThemeParam.colors.backgroundPrimary
                    )
                }
            }
        ) {
            PullToRefreshPreview()
        }
    }
}

/**
 * Preview variants cover ru and fa locales, plus ru at 360 and 600 dp widths.
 */
@Composable
@Preview(group = "TradeMainScreen", locale = "ru", name = "ru")
@Preview(group = "TradeMainScreen", locale = "fa", name = "fa")
@Preview(group = "TradeMainScreen", locale = "ru", name = "small ru", widthDp = 360)
@Preview(group = "TradeMainScreen", locale = "ru", name = "large ru", widthDp = 600)
private fun testQuotesMainScreen() {
    AppTheme {
    }
}
