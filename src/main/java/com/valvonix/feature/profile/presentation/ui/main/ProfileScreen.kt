/*
 * Draws a verification list screen from a single UI state object. The public ProfileScreen creates
 * ProfileScreenVM, collects its uiStateFlow and hands the current state to the internal overload
 * inside a ScreenContainer with the bottom nav bar hidden. The internal overload draws a Scaffold
 * with a back-arrow NavBar and a PullToRefreshBox. Inside the box, a LazyColumn holds one Card
 * that lists every VerificationItemUiState as an ActiveCell. Each item's IconType picks both its
 * icon and its tint colour.
 */
package com.valvonix.feature.profile.presentation.ui.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.valvonix.feature.common.presentation.ui.bottom_nav_bar.BottomNavBarOuterUiState
import com.valvonix.feature.common.presentation.ui.screen_container.ScreenContainer
import com.valvonix.feature.profile.R
import com.valvonix.uikit.design_system.theme.AppTheme
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.active_cell.ActiveCell
import com.valvonix.uikit.design_system.view.active_cell.state.ActiveCellUiState
import com.valvonix.uikit.design_system.view.active_cell.state.CellEndUiState
import com.valvonix.uikit.design_system.view.active_cell.state.CellStartImageUiState
import com.valvonix.uikit.design_system.view.active_cell.state.CellTextUiState
import com.valvonix.uikit.design_system.view.card.Card
import com.valvonix.uikit.design_system.view.card.CardUiState
import com.valvonix.uikit.design_system.view.nav_bar.NavBar
import com.valvonix.uikit.design_system.view.nav_bar.NavBarIconState
import com.valvonix.uikit.design_system.view.nav_bar.NavBarTitleState

@Composable
fun ProfileScreen() {
    // This scope belongs to the composition and is cancelled when ProfileScreen leaves it, so any
    // work the VM starts in it stops then too.
    val scope = rememberCoroutineScope()
    // remember keeps the same VM across recompositions, but a fresh one is built whenever this
    // call leaves and re-enters the composition.
    val vm = remember { ProfileScreenVM(coroutineScope = scope) }
    // Each emission from uiStateFlow triggers a recomposition with the new snapshot, and the
    // delegate reads the latest value.
    val state by vm.uiStateFlow.collectAsState()

    // state.onBack goes both to the container and, through the inner overload, to the NavBar
    // arrow, so both back paths run the same handler.
    ScreenContainer(
        backgroundColor = AppThemeParam.colors.backgroundPrimary,
        navigationBarColor = AppThemeParam.colors.backgroundPrimary,
        state = BottomNavBarOuterUiState(isVisible = false),
        onBack = state.onBack,
    ) {
        // Overload resolution picks the internal ProfileScreen here because a state argument is
        // passed, not the stateless entry point.
        ProfileScreen(
            state = state
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ProfileScreen(
    state: ProfileScreenUiState
) {
    // The box and the custom indicator must use this same instance, so the indicator follows the
    // pull distance the box tracks.
    val pullToRefreshState = rememberPullToRefreshState()
    Scaffold(
        topBar = {
            NavBar(
                iconState = NavBarIconState.Arrow(onClick = { state.onBack() }),
                titleState = NavBarTitleState.Texts(
                    title = stringResource(R.string.verification),
                ),
            )
        },
        containerColor = AppThemeParam.colors.backgroundPrimary,
    ) { padding ->
        PullToRefreshBox(
            isRefreshing = state.isRefresh,
            onRefresh = state.onPullToRefresh,
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
            state = pullToRefreshState,
            indicator = {
                // The refresh indicator is hidden while the skeleton is shown
                if (!state.isSkeleton) {
                    // It sits at the top centre of the box and shows the spinner while
                    // state.isRefresh is true.
                    PullToRefreshDefaults.Indicator(
                        state = pullToRefreshState,
                        isRefreshing = state.isRefresh,
                        modifier = Modifier.align(Alignment.TopCenter),
                        containerColor = AppThemeParam.colors.backgroundPrimary,
                    )
                }
            },
        ) {
            // The pull gesture is only picked up when the content scrolls, which is why the single
            // card sits in a LazyColumn.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
            ) {
                // The whole card is one lazy item, so all verification rows are composed together
                // rather than one by one as they scroll in.
                item {
                    MainBlock(
                        state = state,
                    )
                }
            }
        }
    }
}

@Composable
private fun MainBlock(
    state: ProfileScreenUiState,
) {
    Card(
        uiState = CardUiState(
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
            backgroundColor = AppThemeParam.colors.backgroundPrimaryElevated,
            content = {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Rows appear in list order, and an empty items list leaves an empty card.
                    state.items.forEach { item ->
                        VerificationItem(state = item)
                    }
                }
            },
        )
    )
}

@Composable
private fun VerificationItem(state: VerificationItemUiState) {
    ActiveCell(
        state = ActiveCellUiState(
            isEnabled = state.enabled,
            isSkeleton = state.isSkeleton,
            isNeedDownDivider = state.isNeedDownDivider,
            startImage = CellStartImageUiState.Icon(
                enabled = state.enabled,
                isSkeleton = state.isSkeleton,
                iconResId = when (state.iconType) {
                    // Both when blocks are used as values, so every IconType case needs an entry
                    // in each; the drawable and the tint for one case go together.
                    IconType.PROCESSIONS -> R.drawable.ic_ds_time_circle
                    IconType.SUCCESS -> R.drawable.ic_ds_tick_circle
                    IconType.PROCRASTINATION -> R.drawable.ic_ds_more_circle
                    IconType.REJECT -> R.drawable.ic_ds_warning_circle
                },
                iconTint = when (state.iconType) {
                    // With PROCESSIONS as an example, a time-circle icon is drawn in
                    // accentWarning, while SUCCESS gives a tick-circle in accentPositive.
                    IconType.PROCESSIONS -> AppThemeParam.colors.accentWarning
                    IconType.SUCCESS -> AppThemeParam.colors.accentPositive
                    IconType.PROCRASTINATION -> AppThemeParam.colors.iconsTertiary
                    IconType.REJECT -> AppThemeParam.colors.accentNegative
                },
            ),
            text = CellTextUiState(
                enabled = state.enabled,
                isSkeleton = state.isSkeleton,
                title = state.label,
                caption = state.caption,
            ),
            cellEnd = CellEndUiState.Icon(
                isSkeleton = state.isSkeleton,
                iconId = R.drawable.ic_ds_arrow_right,
            ),
            onClick = state.onClick,
        ),
    )
}

/**
 * Two locales and two widths of 360 and 600 dp are previewed in one group.
 */
@Preview(name = "ru", locale = "ru", group = "ProfileScreen")
@Preview(name = "fa", locale = "fa", group = "ProfileScreen")
@Preview(name = "small ru", locale = "ru", group = "ProfileScreen", widthDp = 360)
@Preview(name = "large ru", locale = "ru", group = "ProfileScreen", widthDp = 600)
@Composable
private fun TestProfileScreen() {
    AppTheme {
        // The preview calls the stateful entry, so it builds a real ProfileScreenVM instead of a
        // fixed state.
        ProfileScreen()
    }
}
