/*
 * Renders a Compose screen that lists onboarding steps as tappable cells. OnBoardingStepsScreen
 * creates OnBoardingStepsVM and collects its uiStateFlow. It then passes the resulting state down
 * through OnBoardingStepsContent and OnBoardingStepsBlock to VerificationItem, which draws one
 * cell per entry in the state's items. The system back press and the nav bar arrow both call the
 * same uiState.onBack.
 */
package com.valvonix.feature.tabmore.presentation.ui.onboarding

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
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.valvonix.feature.common.presentation.ui.bottom_nav_bar.BottomNavBarItem
import com.valvonix.feature.common.presentation.ui.bottom_nav_bar.BottomNavBarOuterUiState
import com.valvonix.feature.common.presentation.ui.screen_container.ScreenContainer
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.active_cell.ActiveCell
import com.valvonix.uikit.design_system.view.active_cell.state.ActiveCellUiState
import com.valvonix.uikit.design_system.view.active_cell.state.CellStartImageUiState
import com.valvonix.uikit.design_system.view.active_cell.state.CellTextUiState
import com.valvonix.uikit.design_system.view.nav_bar.NavBar
import com.valvonix.uikit.design_system.view.nav_bar.NavBarIconState
import com.valvonix.uikit.design_system.view.nav_bar.NavBarTitleState
import com.valvonix.uikit.view.list.item.lazyListItemContainerWithRoundedCorner2
import com.valvonix.feature.tabmore.R

@Composable
fun OnBoardingStepsScreen() {
    val coroutineScope = rememberCoroutineScope()
    // remember has no keys, so the VM is built once and kept across recompositions; it gets the
    // composition-bound scope, which is cancelled when the screen leaves composition.
    val vm = remember { OnBoardingStepsVM(coroutineScope) }
    // collectAsState recomposes on every new emission, and .value unwraps it so child composables
    // receive a plain state object.
    val uiState = vm.uiStateFlow.collectAsState().value
    ScreenContainer(
        backColor = AppThemeParam.colors.backgroundPrimary,
        insetColor = AppThemeParam.colors.backgroundPrimaryElevated,
        navBarItem = BottomNavBarOuterUiState(isVisible = true, item = BottomNavBarItem.More),
        onPressSystemBack = uiState.onBack,
    ) {
        // The whole content is redrawn from uiState, so any change to the items or handlers must
        // come through the VM's flow.
        OnBoardingStepsContent(uiState = uiState)
    }
}

@Composable
private fun OnBoardingStepsContent(uiState: OnBoardingStepsUiState) {
    val backgroundPrimary = AppThemeParam.colors.backgroundPrimary
    Scaffold(
        content = { padding ->
            Box(modifier = Modifier
                .fillMaxSize()
                .padding(top = padding.calculateTopPadding())) {
                OnBoardingStepsBlock(uiState)
            }
        },
        topBar = {
            NavBar(
                leftItem = NavBarIconState.Arrow(onClick = uiState.onBack),
                title = NavBarTitleState.Texts(title = stringResource(id = R.string.onboarding_more_title)),
            )
        },
        containerColor = backgroundPrimary
    )
}

@Composable
private fun OnBoardingStepsBlock(
    state: OnBoardingStepsUiState,
) {
    LazyColumn(
        modifier = Modifier.padding(
            horizontal = 16.dp,
        ),
    ) {
        // The 8dp leading and 16dp trailing spacers are separate lazy items, so they scroll with
        // the list rather than framing it.
        item { Spacer(modifier = Modifier.height(8.dp)) }
        // Each element of state.items is handed to the lambda and rendered as a VerificationItem.
        lazyListItemContainerWithRoundedCorner2(state.items) {
            VerificationItem(it)
        }
        item { Spacer(modifier = Modifier.height(16.dp)) }
    }
}

@Composable
fun VerificationItem(uiState: OnBoardingStepsUiItemState) {
    // Background is applied before padding, so the 8dp top gap is painted with the elevated colour
    // rather than the screen background.
    val modifier = Modifier
        .background(AppThemeParam.colors.backgroundPrimaryElevated)
        .padding(top = 8.dp)
    val cellTextUiState = CellTextUiState(
        isEnabled = uiState.isEnabled,
        isNeedSkeletonLazy = uiState.isSkeleton,
        title = uiState.label,
        caption = uiState.caption
    )
    // The same isEnabled and isSkeleton flags go to the cell, its icon and its text so all three
    // show the same enabled and loading look.
    ActiveCell(
        ActiveCellUiState(
            modifier = modifier,
            isEnabled = uiState.isEnabled,
            isSkeletonLazy = uiState.isSkeleton,
            startImageUiState = CellStartImageUiState.Icon(
                isNeedSkeletonLazy = uiState.isSkeleton,
                isEnabled = uiState.isEnabled,
                resId = uiState.iconResId,
                color = AppThemeParam.colors.iconsPrimary
            ),
            textUiState = cellTextUiState,
            isNeedDownDivider = uiState.isNeedDownDivider,
            testTag = uiState.testTag,
            onClick = uiState.onClick
        )
    )
}
