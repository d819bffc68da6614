/*
 * Draws the MT4 trading account screen: a navigation bar with a title and close button on top, a
 * card holding a description, and a full-width authorization button near the bottom. The entry
 * composable builds a view model from login, password and accountId, collects its UI state and
 * sets the system bar colors. It then hands the view model and state to a Scaffold, whose content
 * lambda renders the layout. Only the description text comes from state; both clicks go straight
 * to the view model's close and clickAuthorization methods.
 */
package com.valvonix.feature.account.presentation.new_trading_account.mt4

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.valvonix.feature.account.R
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.button.Button
import com.valvonix.uikit.design_system.view.button.ButtonSize
import com.valvonix.uikit.design_system.view.button.ButtonState
import com.valvonix.uikit.design_system.view.button.ButtonStateUI
import com.valvonix.uikit.design_system.view.button.ButtonStyle
import com.valvonix.uikit.design_system.view.card.Card
import com.valvonix.uikit.design_system.view.card.CardUiState
import com.valvonix.uikit.design_system.view.nav_bar.NavBar
import com.valvonix.uikit.design_system.view.nav_bar.NavBarIconState
import com.valvonix.uikit.design_system.view.nav_bar.NavBarTitleState
import com.valvonix.uikit.utils.testTagAndId
import com.google.accompanist.systemuicontroller.rememberSystemUiController

/**
 * Screen for a new MT4 trading account.
 */
@Composable
fun NewTradingAccountMt4Screen(
    login: Int?,
    password: String?,
    accountId: String?
) {
    val scope = rememberCoroutineScope()
    // Without keys, remember builds the view model once for this composition, so later changes to
    // login, password or accountId are ignored. It shares the composition's coroutine scope, which
    // is cancelled when the screen leaves composition.
    val vm =
        remember { NewTradingAccountMt4ScreenVM(scope, login, password, accountId) }

    // collectAsState subscribes to the view model's state and recomposes this screen on each new
    // value; reading value once here passes the same snapshot to every child for that composition.
    val uiState = vm.uiState.collectAsState().value

    // These calls run on every recomposition of this screen. The status bar gets the inverted
    // background with light icons, matching the inverted background drawn behind the content
    // column, and the navigation bar gets the primary background with dark icons.
    rememberSystemUiController().apply {
        setStatusBarColor(
            color = AppThemeParam.colors.backgroundInverted,
            darkIcons = false,
        )
        setNavigationBarColor(
            color = AppThemeParam.colors.backgroundPrimary,
            darkIcons = true
        )
    }.also {
        // With zero content insets, the padding passed to content is zero; imePadding on the
        // Scaffold handles only the keyboard, and system bar insets are applied later by
        // systemBarsPadding in renderScreenContent.
        Scaffold(
            modifier = Modifier.imePadding(),
            containerColor = AppThemeParam.colors.backgroundPrimary,
            contentWindowInsets = WindowInsets(0, 0, 0, 0),
            content = { padding -> renderScreenContent(vm, uiState, padding) }
        )
    }
}

/**
 * Closes the screen.
 */
private fun closeScreen(vm: NewTradingAccountMt4ScreenVM) {
    // Only forwards to the view model; this screen does no navigation of its own.
    vm.close()
}

/**
 * Renders the screen content including the navigation bar and main content.
 */
@Composable
private fun renderScreenContent(
    vm: NewTradingAccountMt4ScreenVM,
    screenState: NewTradingAccountMt4UiState,
    innerPadding: PaddingValues
) {
    // Order matters here: consumeWindowInsets marks the Scaffold padding as used, so
    // systemBarsPadding adds only the bar insets not already consumed. The background comes after
    // the paddings, so it paints only the area inside them.
    Modifier
        .fillMaxSize()
        .padding(innerPadding)
        .consumeWindowInsets(innerPadding)
        .systemBarsPadding()
        .background(
            AppThemeParam.colors.backgroundInverted
        )
        .testTagAndId("NewTradingAccountMt5Screen")
        .let { baseModifier ->
            Column(
                modifier = baseModifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The built-in icon is turned off and the close button is supplied through the
                // content slot instead. The shape rounds only the top corners of the
                // primary-colored bar.
                NavBar(
                    iconState = NavBarIconState.None,
                    titleState = renderTitle(),
                    content = { renderNavIcon(vm) },
                    backgroundColor = AppThemeParam.colors.backgroundPrimary,
                    shape = renderShape()
                )
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(AppThemeParam.colors.backgroundPrimary)
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Card(
                        uiState = CardUiState(
                            backgroundColor = AppThemeParam.colors.backgroundPrimaryElevated,
                            content = { renderDescription(screenState) }
                        )
                    )
                    // The weighted spacer takes all height left over in the column, which pushes
                    // the button toward the bottom however short the description is.
                    Spacer(modifier = Modifier.weight(1f))
                    Button(
                        buttonStateUI = renderButtonState(vm)
                    )
                    // A fixed 58 dp gap is kept under the button so it does not sit flush with the
                    // bottom edge.
                    Spacer(
                        modifier = Modifier.size(58.dp)
                    )
                }
            }
        }
}

/**
 * Renders the title for the navigation bar.
 */
@Composable
private fun renderTitle(): NavBarTitleState {
    // The title string is read from resources on each composition and centered in the bar.
    return NavBarTitleState.Texts(
        title = stringResource(id = R.string.new_trading_account_mt4_title),
        textAlign = TextAlign.Center
    )
}

/**
 * Renders the close icon button for the navigation bar.
 */
@Composable
private fun renderNavIcon(
    vm: NewTradingAccountMt4ScreenVM
) {
    // The click goes through closeScreen, which only calls vm.close.
    IconButton(
        onClick = { closeScreen(vm) },
        content = { composeCloseIcon() }
    )
}

/**
 * Renders the shape for the navigation bar.
 */
@Composable
private fun renderShape(): RoundedCornerShape {
    // The bottom corners are square, so the bar meets the content column below it without a
    // visible notch.
    return RoundedCornerShape(
        topStart = 16.dp,
        topEnd = 16.dp,
        bottomEnd = 0.dp,
        bottomStart = 0.dp
    )
}

/**
 * Renders the description text inside the card.
 */
@Composable
private fun renderDescription(screenState: NewTradingAccountMt4UiState) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(all = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The description is shown exactly as the state holds it; an empty string leaves only the
        // card's 16 dp padding.
        Text(
            text = screenState.description,
            color = AppThemeParam.colors.textHeadline,
            style = AppThemeParam.typography.callout
        )
    }
}

/**
 * Builds the state of the authorization button.
 */
@Composable
private fun renderButtonState(vm: NewTradingAccountMt4ScreenVM): ButtonStateUI {
    // The state is always DEFAULT here, so the button stays enabled and every tap calls
    // clickAuthorization, whatever the current UI state holds.
    return ButtonStateUI(
        text = stringResource(id = R.string.authorization),
        modifier = Modifier.fillMaxWidth(),
        size = ButtonSize.XL,
        style = ButtonStyle.FILL,
        state = ButtonState.DEFAULT,
        onClick = { onAuthorizationClick(vm) }
    )
}

/**
 * Handles the authorization button click.
 */
private fun onAuthorizationClick(vm: NewTradingAccountMt4ScreenVM) {
    // Only forwards the tap; any visible result has to come back through the view model's uiState.
    vm.clickAuthorization()
}
