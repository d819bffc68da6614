/*
 * Shows the "my profile" menu page: the public composable gets the view model, reads its current
 * UI state and wraps the page in ScreenContainer with the bottom nav bar visible on the More tab.
 * It then hands the state to a private stateless overload. That overload lays out a Scaffold with
 * a top bar holding a back arrow and title, and puts the menu rows underneath. Previews render the
 * stateless overload with a fixed sample state across two locales and two widths.
 */
package com.valvonix.feature.tabmore.presentation.ui.main.myprofile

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
fun MyProfileMenuScreen() {
    // viewModel() returns the same instance across recompositions for the current
    // ViewModelStoreOwner, so the state survives recomposition.
    val vm = viewModel<MyProfileMenuScreenVM>()
    // collectAsState re-runs this composable on each new emission, and .value reads the latest
    // state.
    val uiState = vm.uiStateFlow.collectAsState().value

    // The state's onBack goes both to this container and, in the inner overload, to the nav bar
    // arrow, so both use one callback.
    ScreenContainer(
        backgroundColor = AppThemeParam.colors.backgroundPrimary,
        navigationBarColor = AppThemeParam.colors.backgroundPrimary,
        state = BottomNavBarOuterUiState(
            isVisible = true,
            currentTab = BottomNavBarItem.More
        ),
        onBack = uiState.onBack
    ) {
        // This resolves to the private overload by its parameter type, which keeps the layout
        // usable without a view model, as the preview does.
        MyProfileMenuScreen(uiState)
    }
}

@Composable
private fun MyProfileMenuScreen(state: MyProfileMenuScreenUiState) {
    // Only the Scaffold's top padding is applied, so the rows start just below the nav bar.
    Scaffold(
        topBar = {
            NavBar(
                iconState = NavBarIconState.Arrow { state.onBack() },
                titleState = NavBarTitleState.Texts(
                    title = stringResource(R.string.more_my_profile_title),
                ),
            )
        },
        containerColor = AppThemeParam.colors.backgroundPrimary
    ) { padding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    top = padding.calculateTopPadding(),
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // Rows appear in the order of state.items.
            MenuItemsBlock(state.items)
        }
    }
}

//region Test

@Preview(name = "ru", locale = "ru", group = "MyProfileScreen")
@Preview(name = "fa", locale = "fa", group = "MyProfileScreen")
@Preview(name = "small ru", locale = "ru", widthDp = 360, group = "MyProfileScreen")
@Preview(name = "large ru", locale = "ru", widthDp = 600, group = "MyProfileScreen")
@Composable
private fun TestMyProfileScreen() {
    // The stateless overload is drawn inside AppTheme with the shared sample state, so no view
    // model is created.
    AppTheme {
        Surface {
            MyProfileMenuScreen(testMyProfileMenuScreenUiState)
        }
    }
}

//endregion
