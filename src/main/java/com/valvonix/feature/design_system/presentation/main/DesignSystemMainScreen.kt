/*
 * Renders a scrollable catalogue of design system entries, where each row forwards a tap to its
 * own click method on a screen view model. Both the top bar arrow and the container's onBack
 * callback call the same back method. Before laying anything out, the screen paints the system
 * bars in the theme's primary background. It then wraps a Scaffold in ScreenContainer using that
 * same colour. Every row goes through TitleInner, so all entries share identical padding and
 * flags.
 */
package com.valvonix.feature.design_system.presentation.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.valvonix.feature.common.presentation.ui.bottom_nav_bar.BottomNavBarOuterUiState
import com.valvonix.feature.common.presentation.ui.screen_container.ScreenContainer
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.nav_bar.NavBarIconState
import com.valvonix.uikit.design_system.view.nav_bar.NavBar
import com.valvonix.uikit.design_system.view.nav_bar.NavBarTitleState
import com.valvonix.uikit.design_system.view.title.Title
import com.valvonix.uikit.design_system.view.title.state.TitleUiState
import com.valvonix.uikit.utils.testTagAndId
import com.google.accompanist.systemuicontroller.rememberSystemUiController

@Composable
fun DesignSystemMainScreen() {
    // remember keeps one view model instance across recompositions of this call. A new instance is
    // created only after the composable leaves the composition and enters it again.
    val vm = remember { DesignSystemMainScreenVM() }
    val systemUiController = rememberSystemUiController()
    // These bar calls run on every recomposition, so the bar colour follows the current theme.
    // darkIcons is the inverse of isDarkTheme, which gives dark icons on a light background and
    // light icons on a dark one.
    systemUiController.setSystemBarsColor(
        color = AppThemeParam.colors.backgroundPrimary,
        darkIcons = !AppThemeParam.isDarkTheme
    )
    systemUiController.setNavigationBarColor(
        color = AppThemeParam.colors.backgroundPrimary,
        darkIcons = !AppThemeParam.isDarkTheme
    )

    // The container gets the primary background for both of its colour slots. Its onBack routes to
    // the same vm.back() as the arrow in the NavBar, so both exits take one path.
    ScreenContainer(
        AppThemeParam.colors.backgroundPrimary,
        AppThemeParam.colors.backgroundPrimary,
        BottomNavBarOuterUiState(false),
        onBack = { vm.back() })
    {
        val backgroundColor = AppThemeParam.colors.backgroundPrimary
        // The Scaffold hands its inner padding to the content lambda. Applying it to the column
        // keeps the first row below the NavBar rather than underneath it.
        Scaffold(
            containerColor = backgroundColor,
            topBar = {
                NavBar(
                    NavBarIconState.Arrow { vm.back() },
                    NavBarTitleState.Texts("Design system", TextAlign.Center)
                )
            }) { padding ->
            val modifier = Modifier
                .padding(padding)
                .verticalScroll(rememberScrollState())
                .testTagAndId("DesignSystemMainScreen")
            // Padding is applied before verticalScroll, so the scrolling area sits inside the
            // Scaffold insets. The column is tagged "DesignSystemMainScreen" so it can be found by
            // its tag.
            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                TitleInner(text = "Colors", action = { vm.clickColors() })
                TitleInner(text = "Fonts", action = { vm.clickFonts() })
                // The 32 dp gap separates the Colors and Fonts entries from the component entries
                // that follow.
                Spacer(modifier = Modifier.height(32.dp))
                // From here rows pass the handler as a trailing lambda, which is the same as the
                // named action argument used above.
                TitleInner(text = "Account card") { vm.clickAccountCard() }
                TitleInner(text = "Action sheet") { vm.clickActionSheet() }
                TitleInner(text = "Active cell") { vm.clickActiveCell() }
                TitleInner(text = "Alert") { vm.clickAlert() }
                TitleInner(text = "Avatar") { vm.clickAvatar() }
                TitleInner(text = "Badge") { vm.clickBadge() }
                TitleInner(text = "Banners") { vm.clickBanner() }
                TitleInner(text = "Bottom sheets") { vm.clickBottomSheet() }
                TitleInner(text = "Button") { vm.clickButton() }
                TitleInner(text = "Action button") { vm.clickActionButton() }
                TitleInner(text = "Card") { vm.clickCard() }
                TitleInner(text = "Chips") { vm.clickChips() }
                TitleInner(text = "Counter") { vm.clickCounter() }
                TitleInner(text = "Check box") { vm.clickCheckBox() }
                TitleInner(text = "Index bar") { vm.clickIndexBar() }
                TitleInner(text = "Input") { vm.clickInput() }
                TitleInner(text = "Nav bar") { vm.clickNavBar() }
                TitleInner(text = "Phone drop down") { vm.clickPhoneDropDown() }
                TitleInner(text = "Radio button") { vm.clickRadioButton() }
                TitleInner(text = "Segment control") { vm.clickSegmentControl() }
                TitleInner(text = "Select") { vm.clickSelect() }
                TitleInner(text = "Spinner") { vm.clickSpinner() }
                TitleInner(text = "Snackbar") { vm.clickSnackBar() }
                TitleInner(text = "Status screen/block") { vm.clickStatus() }
                TitleInner(text = "Switch") { vm.clickSwitch() }
                TitleInner(text = "Toast") { vm.clickToast() }
                TitleInner(text = "Text area") { vm.clickTextArea() }
                TitleInner(text = "Title") { vm.clickTitle() }
            }
        }
    }
}

/**
 * Builds a Title row with 16 dp horizontal and 4 dp vertical padding and fixed boolean flags true,
 * false, true, passing action as the last argument. Changing the padding or flags here changes
 * every row on the screen.
 */
@Composable
private fun TitleInner(text: String, action: () -> Unit) {
    Title(
        TitleUiState(
            text,
            PaddingValues(horizontal = 16.dp, vertical = 4.dp),
            true,
            false,
            true,
            action
        )
    )
}
