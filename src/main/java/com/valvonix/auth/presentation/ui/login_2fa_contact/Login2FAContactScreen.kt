/*
 * Shows a screen with a subtitle and one action button, driven entirely by a UI state object from
 * a view model. The public composable gets the view model, collects its state flow and wraps the
 * content in a screen container that handles loading and back. The internal overload only renders
 * the given state, so previews and the public entry share the same layout. User actions never
 * change local state: the back arrow and the button just call lambdas carried by the state.
 */
package com.valvonix.auth.presentation.ui.login_2fa_contact

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.valvonix.auth.R
import com.valvonix.feature.common.presentation.ui.bottom_nav_bar.BottomNavBarOuterUiState
import com.valvonix.feature.common.presentation.ui.screen_container.ScreenContainer
import com.valvonix.feature.common.presentation.ui.view.UnknownErrorBlock
import com.valvonix.uikit.design_system.theme.AppTheme
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.button.Button
import com.valvonix.uikit.design_system.view.button.ButtonSize
import com.valvonix.uikit.design_system.view.button.ButtonStateUI
import com.valvonix.uikit.design_system.view.button.ButtonStyle
import com.valvonix.uikit.design_system.view.nav_bar.NavBar
import com.valvonix.uikit.design_system.view.nav_bar.NavBarIconState
import com.valvonix.uikit.design_system.view.nav_bar.NavBarTitleState
import com.valvonix.uikit.utils.testTagAndId

@Composable
fun Login2FAContactScreen() {
    // Returns the instance scoped to the nearest ViewModelStoreOwner, so recompositions and
    // configuration changes reuse the same view model.
    val viewModel = viewModel<Login2FAContactScreenVM>()
    // Delegated with "by", so every read returns the latest emission and a new emission triggers
    // recomposition of readers.
    val state by viewModel.uiStateFlow.collectAsState()

    // Loading and back handling come from the same state snapshot as the content, so the container
    // and the screen always agree.
    ScreenContainer(
        backgroundColor = AppThemeParam.colors.backgroundPrimary,
        navigationBarColor = AppThemeParam.colors.backgroundPrimary,
        state = BottomNavBarOuterUiState(false),
        isLoading = state.isLoading,
        onBack = state.onBack,
    ) {
        Login2FAContactScreen(state = state)
    }
}

/**
 * Takes a plain state instead of a view model, which lets the preview render it with fixed sample
 * data.
 */
@Composable
internal fun Login2FAContactScreen(
    state: Login2FAContactScreenUiState
) {
    Scaffold(
        containerColor = AppThemeParam.colors.backgroundPrimary,
        topBar = {
            NavBar(
                iconState = NavBarIconState.Arrow(onClick = { state.onBack() }),
                titleState = NavBarTitleState.Texts(
                    title = stringResource(id = R.string.auth_2fa_confirm_enter)
                )
            )
        }
    ) { padding ->
        Box(modifier = Modifier.fillMaxSize().padding(padding)) {
            MainBlock(state = state)
            // Placed after MainBlock in the Box, so when visible it is drawn on top of the main
            // content rather than replacing it.
            UnknownErrorBlock(visible = state.isError)
        }
    }
}

@Composable
private fun MainBlock(state: Login2FAContactScreenUiState) {
    // Read here during composition because the onClick lambda runs outside composition, where
    // CompositionLocals cannot be read.
    val focusManager = LocalFocusManager.current

    Column(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // One shared value keeps the subtitle and the button aligned to the same 16dp side insets.
        val padding = PaddingValues(horizontal = 16.dp)

        Spacer(modifier = Modifier.height(16.dp))

        Text(
            modifier = Modifier.padding(padding).testTagAndId("Login2FAScreen.Text.Subtitle"),
            text = stringResource(id = R.string.auth_2fa_text_wrong_confirm_to_support),
            color = AppThemeParam.colors.textPrimary,
            style = AppThemeParam.typography.subhead
        )

        Spacer(modifier = Modifier.height(128.dp))

        Button(
            buttonStateUI = ButtonStateUI(
                text = stringResource(id = R.string.auth_2fa_wrong_code_label_connect),
                modifier = Modifier.fillMaxWidth().padding(padding).testTagAndId("Login2FAScreen.Button.Confirm"),
                size = ButtonSize.XL,
                style = ButtonStyle.FILL,
                state = state.contactUsBtnState,
                onClick = {
                    focusManager.clearFocus()
                    state.onClickContactUsBtn()
                }
            )
        )

        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * The locales and the 360dp and 600dp widths render the same state so text wrapping and button
 * width can be checked on narrow and wide screens.
 */
@Preview(group = "Login2FAContactScreen", name = "ru", locale = "ru")
@Preview(group = "Login2FAContactScreen", name = "fa", locale = "fa")
@Preview(group = "Login2FAContactScreen", name = "small ru", locale = "ru", widthDp = 360)
@Preview(group = "Login2FAContactScreen", name = "large ru", locale = "ru", widthDp = 600)
@Composable
private fun TestLogin2FAContactScreen() {
    AppTheme {
        // The fixed sample state is used here, so the preview needs no view model or flow.
        Login2FAContactScreen(
            state = testLogin2FAContactScreenUiState
        )
    }
}
