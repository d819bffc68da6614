/*
 * Shows a scrollable list of service cells under the More bottom tab. ServicesScreen creates a
 * ServicesVM, collects its state flow and passes each new ServicesUiState down through
 * ServicesContent and ServicesBlock to VerificationItem, which draws one item as an ActiveCell.
 * The container's onBack and the nav bar's back arrow both call the same uiState.onBack, so both
 * back routes behave alike.
 */
package com.valvonix.feature.tabmore.presentation.ui.services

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
fun ServicesScreen() {
    val coroutineScope = rememberCoroutineScope()
    // The VM is remembered without keys, so recompositions reuse one instance. It gets the scope
    // from rememberCoroutineScope, whose coroutines are cancelled when this screen leaves the
    // composition.
    val vm = remember { ServicesVM(coroutineScope) }
    // Each value the flow emits recomposes the screen with the new state, so the list, flags and
    // callbacks below always come from the latest emission.
    val uiState by vm.uiStateFlow.collectAsState()

    ScreenContainer(
        mainColorAndAlpha = AppThemeParam.colors.backgroundPrimary,
        invertColorsAndAlpha = AppThemeParam.colors.backgroundPrimaryElevated,
        bottomNavBarState = BottomNavBarOuterUiState(true, BottomNavBarItem.More),
        onBack = uiState.onBack
    ) {
        ServicesContent(uiState = uiState)
    }
}

@Composable
private fun ServicesContent(uiState: ServicesUiState) {
    val backgroundPrimary = AppThemeParam.colors.backgroundPrimary

    Scaffold(
        topBar = {
            NavBar(
                leftNavIconState = NavBarIconState.Arrow(
                    onClickArrowLeft = uiState.onBack
                ),
                navBarTitleState = NavBarTitleState.Texts(
                    title = stringResource(id = R.string.more_services_title)
                )
            )
        },
        containerColor = backgroundPrimary
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = paddingValues.calculateTopPadding())
        ) {
            // The Box takes only the Scaffold's top padding, so the list starts below the nav bar;
            // the Scaffold's bottom padding is not applied.
            ServicesBlock(uiState)
        }
    }
}


@Composable
private fun ServicesBlock(
    state: ServicesUiState
) {
    LazyColumn(
        modifier = Modifier
            .padding(horizontal = 16.dp),
    ) {
        // The 8dp top gap and the 16dp bottom gap are separate lazy items, so they scroll with the
        // list instead of staying fixed.
        item {
            Spacer(Modifier.height(8.dp))
        }
        // Each entry of state.items is rendered by VerificationItem inside this helper's
        // rounded-corner container.
        lazyListItemContainerWithRoundedCorner2(
            items = state.items,
        ) { item ->
            VerificationItem(uiState = item)
        }
        item {
            Spacer(Modifier.height(16.dp))
        }
    }
}


/**
 * Maps one ServicesUiItemState onto an ActiveCell and keeps no state of its own.
 */
@Composable
fun VerificationItem(
    uiState: ServicesUiItemState
) {
    // The same isEnabled and isSkeleton values go to the cell, its icon and its text, so all three
    // parts always show the same enabled and loading look. On the icon, isSkeleton is passed as
    // isLoading.
    ActiveCell(
        uiState = ActiveCellUiState(
            modifier = Modifier
                .background(AppThemeParam.colors.backgroundPrimaryElevated)
                .padding(top = 8.dp),
            isEnabled = uiState.isEnabled,
            isSkeleton = uiState.isSkeleton,
            cellStartImageUiState = CellStartImageUiState.Icon(
                iconTint = AppThemeParam.colors.iconsPrimary,
                resId = uiState.iconResId,
                isEnabled = uiState.isEnabled,
                isLoading = uiState.isSkeleton
            ),
            cellTextUiState = CellTextUiState(
                enabled = uiState.isEnabled,
                skeleton = uiState.isSkeleton,
                label = uiState.label,
                caption = uiState.caption
            ),
            isNeedDownDivider = uiState.isNeedDownDivider,
            onClick = uiState.onClick,
            testTag = uiState.testTag
        )
    )
}
