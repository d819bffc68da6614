/*
 * Builds the "More" tab screen. The public MoreScreen gets MoreScreenVM, collects its uiStateFlow
 * and wraps the content in ScreenContainerV2 with the bottom navigation bar shown and the More tab
 * selected. The private overload takes only a MoreScreenUiState, so the previews can render it
 * with test data and no view model.
 */
package com.valvonix.feature.tabmore.presentation.ui.main

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.viewmodel.compose.viewModel
import com.valvonix.feature.common.presentation.ui.bottom_nav_bar.BottomNavBarItem
import com.valvonix.feature.common.presentation.ui.bottom_nav_bar.BottomNavBarOuterUiState
import com.valvonix.feature.common.presentation.ui.screen_container.ScreenContainerV2
import com.valvonix.feature.tabmore.R
import com.valvonix.feature.tabmore.presentation.ui.view.menuitem.MenuItemsBlock
import com.valvonix.uikit.design_system.theme.AppTheme
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.nav_bar.NavBar
import com.valvonix.uikit.design_system.view.nav_bar.NavBarIconState
import com.valvonix.uikit.design_system.view.nav_bar.NavBarTitleState

@Composable
fun MoreScreen() {
    // viewModel() returns the instance scoped to the current ViewModelStoreOwner, so the same view
    // model survives recomposition and configuration changes.
    val vm = viewModel<MoreScreenVM>()
    // Each new value emitted by uiStateFlow triggers recomposition of this function, so the back
    // handler and content always use the latest state.
    val uiState by vm.uiStateFlow.collectAsState()

    // The bar's visibility and selected tab are fixed here, while the back action comes from the
    // state and can change with each emission.
    ScreenContainerV2(
        state = BottomNavBarOuterUiState(
            isVisible = true,
            currentTab = BottomNavBarItem.More
        ),
        onBack = uiState.onBack
    ) { MoreScreen(uiState) }
}

@Composable
private fun MoreScreen(state: MoreScreenUiState) {
    // Status bar padding goes on the Scaffold itself, so the top bar starts below the system
    // status bar.
    Scaffold(
        modifier = Modifier.statusBarsPadding(),
        topBar = { NavBar(NavBarIconState.None, NavBarTitleState.Texts(stringResource(R.string.more_label)), isExpanded = true) },
        containerColor = AppThemeParam.colors.backgroundPrimary
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = paddingValues.calculateTopPadding()),
            contentAlignment = Alignment.TopStart
        ) {
            MenuItemsBlock(state.items)
        }
    }
}

/**
 * The fa locale checks right-to-left layout, and the 360 dp and 600 dp widths check narrow and
 * wide screens.
 */
@Composable
@Preview(group = "MoreScreen", locale = "ru", name = "ru")
@Preview(group = "MoreScreen", locale = "fa", name = "fa")
@Preview(group = "MoreScreen", locale = "ru", name = "small ru", widthDp = 360)
@Preview(group = "MoreScreen", locale = "ru", name = "large ru", widthDp = 600)
private fun TestMoreScreen() = AppTheme {
    Surface {
        MoreScreen(
            state = testMoreScreenUiState,
        )
    }
}
