/*
 * Shows the promo section of the More tab. The public composable reads the latest state from its
 * view model and wraps the content in a screen container with the bottom bar visible on the More
 * tab. The private overload draws a top bar with a back arrow and a title above the menu items.
 * The container's back handling and the arrow both call the same onBack from the state.
 */
package com.valvonix.feature.tabmore.presentation.ui.main.promo

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.viewmodel.compose.viewModel

import com.valvonix.feature.common.presentation.ui.bottom_nav_bar.BottomNavBarItem
import com.valvonix.feature.common.presentation.ui.bottom_nav_bar.BottomNavBarOuterUiState
import com.valvonix.feature.common.presentation.ui.screen_container.ScreenContainer
import com.valvonix.feature.tabmore.presentation.ui.view.menuitem.MenuItemsBlock
import com.valvonix.resource.R
import com.valvonix.uikit.design_system.theme.AppTheme
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.nav_bar.NavBar
import com.valvonix.uikit.design_system.view.nav_bar.NavBarIconState
import com.valvonix.uikit.design_system.view.nav_bar.NavBarTitleState

@Composable
fun PromoMenuScreen() {
    // collectAsState yields the flow's current value and recomposes the screen each time the view
    // model publishes a new state.
    val state = viewModel<PromoMenuScreenVM>().uiStateFlow.collectAsState().value
    ScreenContainer(
        backgroundColor = AppThemeParam.colors.backgroundPrimary,
        navigationBarColor = AppThemeParam.colors.backgroundPrimary,
        state = BottomNavBarOuterUiState(
            isVisible = true,
            currentTab = BottomNavBarItem.More,
        ),
        onBack = state.onBack
    ) {
        // Same name but a different parameter, so this calls the private stateless overload, which
        // previews can drive without a view model.
        PromoMenuScreen(state = state)
    }
}

@Composable
private fun PromoMenuScreen(state: PromoMenuScreenUiState) {
    // The top bar's height reaches the content only through innerPadding, and the Box applies just
    // its top value so the items start below the NavBar.
    Scaffold(
        topBar = {
            NavBar(
                iconState = NavBarIconState.Arrow { state.onBack() },
                titleState = NavBarTitleState.Texts(stringResource(R.string.more_promo_title)),
            )
        },
        containerColor = AppThemeParam.colors.backgroundPrimary,
    ) { innerPadding ->
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    top = innerPadding.calculateTopPadding(),
                )
        ) {
            MenuItemsBlock(state.items)
        }
    }
}

@Preview(locale = "ru", name = "ru", group = "MyProfileScreen")
@Preview(locale = "fa", name = "fa", group = "MyProfileScreen")
@Preview(widthDp = 360, locale = "ru", name = "small ru", group = "MyProfileScreen")
@Preview(widthDp = 600, locale = "ru", name = "large ru", group = "MyProfileScreen")
@Composable
private fun TestMyProfileScreen() = AppTheme {
    Surface {
        // Renders the stateless overload with fixed test data in two locales and two widths.
        PromoMenuScreen(state = testPromoMenuScreenUiState)
    }
}
