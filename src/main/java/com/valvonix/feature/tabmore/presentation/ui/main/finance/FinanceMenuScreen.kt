/*
 * Renders the finance menu under the More tab. The public composable gets FinanceMenuVM, collects
 * its uiStateFlow, and wraps the content in ScreenContainer with the bottom bar shown on More. The
 * private overload then draws a Scaffold whose NavBar shows a back arrow and the title, above
 * MenuItemsBlock listing uiState.items. The same uiState.onBack lambda is handed to both the
 * container and the arrow.
 */
package com.valvonix.feature.tabmore.presentation.ui.main.finance

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel

import com.valvonix.feature.common.presentation.ui.bottom_nav_bar.BottomNavBarItem
import com.valvonix.feature.common.presentation.ui.bottom_nav_bar.BottomNavBarOuterUiState
import com.valvonix.feature.common.presentation.ui.screen_container.ScreenContainer
import com.valvonix.feature.tabmore.R
import com.valvonix.feature.tabmore.presentation.ui.view.menuitem.MenuItemsBlock
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.nav_bar.NavBar
import com.valvonix.uikit.design_system.view.nav_bar.NavBarIconState
import com.valvonix.uikit.design_system.view.nav_bar.NavBarTitleState

@Composable
fun FinanceMenuScreen() {
    // viewModel() returns the instance held by the nearest ViewModelStoreOwner and creates it only
    // on first use, so the state outlives recomposition.
    val vm: FinanceMenuVM = viewModel()

    // Each new emission recomposes the screen with the latest state.
    val uiState by vm.uiStateFlow.collectAsState()

    ScreenContainer(
        backgroundColor = AppThemeParam.colors.backgroundPrimary,
        navigationBarColor = AppThemeParam.colors.backgroundPrimaryElevated,
        state = BottomNavBarOuterUiState(
            isVisible = true,
            currentTab = BottomNavBarItem.More,
        ),
        onBack = uiState.onBack,
    ) {
        // Resolves to the private overload below, which takes the state instead of building it.
        FinanceMenuScreen(
            uiState = uiState,
        )
    }
}

@Composable
private fun FinanceMenuScreen(
    uiState: FinanceMenuUiState,
) {
    Scaffold(
        topBar = {
            NavBar(
                iconState = NavBarIconState.Arrow(uiState.onBack),
                titleState = NavBarTitleState.Texts(
                    title = stringResource(R.string.more_finance_title),
                ),
            )
        },
        containerColor = AppThemeParam.colors.backgroundPrimary,
    ) { paddings ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    top = paddings.calculateTopPadding(),
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            MenuItemsBlock(
                items = uiState.items,
            )
        }
    }
}
