/*
 * Builds the finance screen under the More tab. FinanceScreen creates a FinanceVM tied to the
 * composition's coroutine scope and collects its uiStateFlow. Each new FinanceUiState is passed
 * down through FinanceContent and FinanceBlock, which renders one VerificationItem per entry in
 * state.items. The screen keeps no state of its own: labels, icons, flags and click handlers all
 * come from the view model's state, and onBack serves both the top bar arrow and the container's
 * onLogout.
 */
package com.valvonix.feature.tabmore.presentation.ui.finance

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.valvonix.feature.common.presentation.ui.bottom_nav_bar.BottomNavBarItem
import com.valvonix.feature.common.presentation.ui.bottom_nav_bar.BottomNavBarOuterUiState
import com.valvonix.feature.common.presentation.ui.screen_container.ScreenContainer
import com.valvonix.feature.tabmore.R
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.active_cell.ActiveCell
import com.valvonix.uikit.design_system.view.active_cell.state.ActiveCellUiState
import com.valvonix.uikit.design_system.view.active_cell.state.CellStartImageUiState
import com.valvonix.uikit.design_system.view.active_cell.state.CellTextUiState
import com.valvonix.uikit.design_system.view.nav_bar.NavBar
import com.valvonix.uikit.design_system.view.nav_bar.NavBarIconState
import com.valvonix.uikit.design_system.view.nav_bar.NavBarTitleState
import com.valvonix.uikit.view.list.item.lazyListItemContainerWithRoundedCorner2

@Composable
fun FinanceScreen() {
    val scope = rememberCoroutineScope()
    // remember keeps one FinanceVM across recompositions; without it a new FinanceVM would be
    // built on every recomposition. The scope it receives is cancelled when FinanceScreen leaves
    // the composition.
    val vm = remember { FinanceVM(scope) }

    // collectAsState starts from the flow's current value and recomposes this screen on each new
    // emission.
    val uiState by vm.uiStateFlow.collectAsState()

    // The bottom navigation bar is always shown, with the More item marked as current.
    ScreenContainer(
        AppThemeParam.colors.backgroundPrimary,
        AppThemeParam.colors.backgroundPrimaryElevated,
        BottomNavBarOuterUiState(
            isShown = true,
            currentItem = BottomNavBarItem.More
        ),
        onLogout = uiState.onBack
    ) {
        FinanceContent(uiState)
    }
}

@Composable
private fun FinanceContent(uiState: FinanceUiState) {
    Scaffold(
        topBar = {
            NavBar(
                iconState = NavBarIconState.Arrow(
                    onClick = uiState.onBack
                ),
                titleState = NavBarTitleState.Texts(
                    stringResource(R.string.more_finance_title)
                )
            )
        },
        containerColor = AppThemeParam.colors.backgroundPrimary,
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = paddingValues.calculateTopPadding()),
            contentAlignment = Alignment.TopStart
        ) {
            // Only the Scaffold's top padding is applied, so the list starts below the NavBar
            // while its bottom is not inset.
            FinanceBlock(uiState)
        }
    }
}

@Composable
private fun FinanceBlock(state: FinanceUiState) {
    LazyColumn(
        modifier = Modifier.padding(horizontal = 16.dp)
    ) {
        // The 16dp spacers at both ends are list items, so they scroll with the content instead of
        // staying fixed.
        item { Spacer(modifier = Modifier.height(16.dp)) }
        // Each entry in state.items becomes one VerificationItem inside the rounded-corner
        // container helper; an empty list leaves only the two spacers.
        lazyListItemContainerWithRoundedCorner2(list = state.items) { VerificationItem(it) }
        item { Spacer(modifier = Modifier.height(16.dp)) }
    }
}

@Composable
fun VerificationItem(uiState: FinanceUiItemState) {
    // isEnabled sets both the start icon's visibility and the enabled state of the text and cell,
    // and isSkeleton goes to all three, so they always switch together.
    ActiveCell(
        cellUiState = ActiveCellUiState(
            modifier = Modifier
                .background(AppThemeParam.colors.backgroundPrimaryElevated)
                .padding(top = 8.dp),
            startImageState = CellStartImageUiState.Icon(
                isVisible = uiState.isEnabled,
                isSkeleton = uiState.isSkeleton,
                current = uiState.iconResId,
                tintColor = AppThemeParam.colors.iconsPrimary
            ),
            cellTextState = CellTextUiState(
                uiState.isEnabled,
                uiState.isSkeleton,
                label = uiState.label,
                caption = uiState.caption
            ),
            testTag = uiState.testTag,
            isSkeleton = uiState.isSkeleton,
            onClick = uiState.onClick,
            isEnabled = uiState.isEnabled,
            isNeedDownDivider = uiState.isNeedDownDivider,
        )
    )
}
