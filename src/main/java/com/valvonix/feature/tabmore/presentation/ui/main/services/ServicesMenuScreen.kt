/*
 * Renders the services menu of the More tab from a view model's state. The public composable gets
 * ServicesMenuVM and collects its uiStateFlow, so each new state recomposes the screen. It hosts
 * the content in ScreenContainer with the bottom bar set to More. A private overload that takes
 * the state builds a Scaffold with a back-arrow top bar and a body listing the state's items. The
 * container's back handling and the arrow both call the same state.onBack.
 */
package com.valvonix.feature.tabmore.presentation.ui.main.services

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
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
fun ServicesMenuScreen() {
    val vm = viewModel<ServicesMenuVM>()
    // The no-argument collectAsState works only on a StateFlow, and that flow's current value is
    // the first state drawn.
    val state by vm.uiStateFlow.collectAsState()
    val colors = AppThemeParam.colors

    ScreenContainer(
        backgroundColor = colors.backgroundPrimary,
        navigationBarColor = colors.backgroundPrimaryElevated,
        state = BottomNavBarOuterUiState(true, BottomNavBarItem.More),
        onBack = state.onBack,
    ) {
        // This call has the same name but passes the state, so it resolves to the private overload
        // and does not recurse.
        ServicesMenuScreen(state)
    }
}

@Composable
private fun ServicesMenuScreen(state: ServicesMenuUiState) {
    Scaffold(
        topBar = { topBar(state) },
        containerColor = AppThemeParam.colors.backgroundPrimary,
        content = { padding -> contentBody(state, padding) },
    )
}

@Composable
private fun topBar(state: ServicesMenuUiState) {
    NavBar(
        iconState = NavBarIconState.Arrow(onClick = state.onBack),
        titleState = NavBarTitleState.Texts(title = stringResource(R.string.more_services_title)),
    )
}

@Composable
private fun contentBody(state: ServicesMenuUiState, padding: PaddingValues) {
    // Only the Scaffold's top inset is applied, which keeps the items below the nav bar.
    Box(modifier = Modifier.fillMaxSize().padding(top = padding.calculateTopPadding())) {
        MenuItemsBlock(items = state.items)
    }
}
