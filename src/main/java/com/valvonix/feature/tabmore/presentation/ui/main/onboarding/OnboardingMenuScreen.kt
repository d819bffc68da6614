/*
 * Shows the onboarding section of the More tab as a list of menu items under a titled top bar with
 * a back arrow. The public composable gets the view model, collects its UI state and passes that
 * state to a private overload, which lays out the bar and the items. The same onBack lambda from
 * the state is given both to the container and to the arrow, so both back paths run the same
 * action.
 */
package com.valvonix.feature.tabmore.presentation.ui.main.onboarding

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
fun OnboardingMenuScreen() {
    // viewModel returns the instance kept by the current ViewModelStoreOwner, so the state
    // survives recomposition and configuration changes.
    val vm = viewModel<OnboardingMenuVM>()
    val uiState by vm.uiStateFlow.collectAsState()

    // The container is told that the bottom bar is visible and that More is the selected tab.
    ScreenContainer(
        backgroundColor = AppThemeParam.colors.backgroundPrimary,
        navigationBarColor = AppThemeParam.colors.backgroundPrimaryElevated,
        state = BottomNavBarOuterUiState(
            isVisible = true,
            currentTab = BottomNavBarItem.More
        ),
        onBack = uiState.onBack,
        content = { OnboardingMenuScreen(uiState) }
    )
}

/**
 * Stateless overload that takes the already collected state; the compiler picks it over the public
 * one by its parameter.
 */
@Composable
private fun OnboardingMenuScreen(uiState: OnboardingMenuUiState) {
    Scaffold(
        topBar = {
            NavBar(
                iconState = NavBarIconState.Arrow(
                    onClick = uiState.onBack
                ),
                titleState = NavBarTitleState.Texts(
                    title = stringResource(R.string.onboarding_more_title)
                )
            )
        },
        containerColor = AppThemeParam.colors.backgroundPrimary
    ) { innerPadding ->
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .fillMaxSize()
                .padding(top = innerPadding.calculateTopPadding())
        ) {
            // Only the top inset of the scaffold padding is applied, which keeps the items below
            // the top bar.
            MenuItemsBlock(
                items = uiState.items
            )
        }
    }
}
