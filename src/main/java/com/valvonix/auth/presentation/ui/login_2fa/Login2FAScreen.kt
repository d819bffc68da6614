/*
 * Draws the two-factor login step, where the user enters a verification code, using Jetpack
 * Compose. The public no-argument Login2FAScreen gets Login2FAScreenVM through viewModel() and
 * collects its uiStateFlow. It hands the current Login2FAScreenUiState both to ScreenContainer,
 * for loading and back handling, and to the overload that takes a state. That overload builds a
 * Scaffold with a back-arrow NavBar and stacks MainBlock and UnknownErrorBlock in one Box. Every
 * user action goes back out through callbacks carried in the state object, and the only thing the
 * screen holds itself is the focus manager. The previews draw the overload that takes a state,
 * using the fixed testLogin2FAScreenUiState.
 */
package com.valvonix.auth.presentation.ui.login_2fa

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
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
import com.valvonix.uikit.design_system.view.button.ButtonState
import com.valvonix.uikit.design_system.view.button.ButtonStateUI
import com.valvonix.uikit.design_system.view.button.ButtonStyle
import com.valvonix.uikit.design_system.view.input.Input
import com.valvonix.uikit.design_system.view.input.state.InputSize
import com.valvonix.uikit.design_system.view.input.state.InputUiState
import com.valvonix.uikit.design_system.view.nav_bar.NavBar
import com.valvonix.uikit.design_system.view.nav_bar.NavBarIconState
import com.valvonix.uikit.design_system.view.nav_bar.NavBarTitleState
import com.valvonix.uikit.utils.testTagAndId

@Composable
fun Login2FAScreen() {

    // viewModel() returns the instance scoped to the current ViewModelStoreOwner, so recomposition
    // and configuration changes reuse the same view model instead of creating a new one.
    val viewModel: Login2FAScreenVM = viewModel()

    // The no-argument collectAsState works on a StateFlow and starts from its current value, so
    // the first frame already has real state. Each new emission recomposes this function with a
    // fresh snapshot.
    val uiState = viewModel.uiStateFlow.collectAsState().value

    // The container's back handler is the same uiState.onBack as the NavBar arrow, so both routes
    // reach the same handler. The loading overlay follows uiState.isLoading.
    ScreenContainer(
        backgroundColor = AppThemeParam.colors.backgroundPrimary,
        navigationBarColor = AppThemeParam.colors.backgroundPrimary,
        state = BottomNavBarOuterUiState(false),
        isLoading = uiState.isLoading,
        onBack = uiState.onBack
    ) {
        // Overload resolution sends this one-argument call to the overload that takes a state, so
        // it does not recurse into the no-argument entry point.
        Login2FAScreen(uiState)
    }
}

/**
 * Reads nothing from a view model and depends only on its parameter. This is what lets the
 * previews render it with sample data.
 */
@Composable
fun Login2FAScreen(
    state: Login2FAScreenUiState
) {
    val background = AppThemeParam.colors.backgroundPrimary

    Scaffold(
        containerColor = background,
        topBar = {
            NavBar(
                iconState = NavBarIconState.Arrow { state.onBack() },
                titleState = NavBarTitleState.Texts(
                    title = stringResource(R.string.auth_2fa_confirm_enter)
                ),
            )
        }
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
        ) {
            MainBlock(state)

            // UnknownErrorBlock is declared after MainBlock inside the Box, so it is drawn on top
            // of the form when state.isError is set.
            UnknownErrorBlock(state.isError)
        }
    }
}

@Composable
private fun MainBlock(state: Login2FAScreenUiState) {
    // The focus manager hides the keyboard when the IME Done key is pressed and before either
    // button's action runs.
    val focusManager = LocalFocusManager.current

    // Text, input, both buttons and the footer all share this one padding value, so their edges
    // stay aligned.
    val horizontalPadding = PaddingValues(horizontal = 16.dp)

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(Modifier.height(16.dp))
        Text(
            text = stringResource(R.string.auth_2fa_text_confirm_two_fa),
            modifier = Modifier
                .padding(horizontalPadding)
                .testTagAndId("Login2FAScreen.Text.Subtitle"),
            color = AppThemeParam.colors.textPrimary,
            style = AppThemeParam.typography.subhead
        )
        Spacer(Modifier.height(32.dp))


        // The field is controlled: it shows only state.verifyCode, and keystrokes go to
        // onChangeVerifyCode. Typed text appears only after the state flow emits the updated
        // value.
        Input(
            uiState = InputUiState.InputText(
                contentPadding = horizontalPadding,
                value = state.verifyCode,
                onValueChange = state.onChangeVerifyCode,
                label = stringResource(R.string.auth_2fa_checking_code),
                supportingText = state.verifyCodeDescription.takeIf { it.isNotEmpty() },
                keyboardActions = KeyboardActions(
                    onDone = { focusManager.clearFocus() }
                ),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done
                ),
                size = InputSize.XL,
                isError = state.verifyCodeIsError,
                enabled = state.enabled
            )
        )

        Spacer(Modifier.height(36.dp))
        Button(
            buttonStateUI = ButtonStateUI(
                text = stringResource(R.string.auth_2fa_btn_accept_enter),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontalPadding)
                    .testTagAndId("Login2FAScreen.Button.Confirm"),
                onClick = {
                    focusManager.clearFocus()
                    state.onClickConfirmBtn()
                },
                state = state.confirmBtnState,
                size = ButtonSize.XL,
                style = ButtonStyle.FILL,
            )
        )
        Spacer(Modifier.height(8.dp))
        Button(
            buttonStateUI = ButtonStateUI(
                text = stringResource(R.string.auth_2fa_wrong_code_label),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontalPadding)
                    .testTagAndId("Login2FAScreen.Button.FogotPassword"),
                onClick = {
                    focusManager.clearFocus()
                    state.onClickCantEnterCodeBtn()
                },
                state = state.cantEnterCodeBtnState,
                size = ButtonSize.XL,
                style = ButtonStyle.GHOST,
            )
        )

        Spacer(Modifier.height(16.dp))

        // weight(1f) gives this Box all the height the column has left. Aligning the inner column
        // to BottomCenter then pins the shield footer to the bottom of the screen, whatever the
        // screen height.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
        ) {
            Column(
                modifier = Modifier
                    .padding(horizontalPadding)
                    .align(Alignment.BottomCenter),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_ds_shield_verified),
                        contentDescription = "",
                        tint = AppThemeParam.colors.controlsSecondaryActive
                    )
                    Spacer(Modifier.width(8.dp))
                    Text(
                        text = stringResource(R.string.protection_by_valvonix_id),
                        modifier = Modifier.testTagAndId("Login2FAScreen.Text.AppVersion"),
                        color = AppThemeParam.colors.textSecondary,
                        style = AppThemeParam.typography.footnote,
                        textAlign = TextAlign.Center
                    )
                }

                // Keeps the footer 32dp above the bottom edge of the weighted Box.
                Spacer(Modifier.height(32.dp))
            }
        }
    }
}

/**
 * The four previews cover the ru and fa locales, where fa also checks right-to-left layout, plus
 * ru at widths of 360dp and 600dp.
 */
@Preview(group = "Login2FAScreen", name = "ru", locale = "ru")
@Preview(group = "Login2FAScreen", name = "fa", locale = "fa")
@Preview(group = "Login2FAScreen", name = "small ru", locale = "ru", widthDp = 360)
@Preview(group = "Login2FAScreen", name = "large ru", locale = "ru", widthDp = 600)
@Composable
private fun TestLogin2FAScreen() {
    // AppTheme has to wrap the content so the AppThemeParam colors and typography read inside the
    // screen resolve.
    AppTheme {
        // Rendered with the fixed sample state.
        Login2FAScreen(
            testLogin2FAScreenUiState
        )
    }
}
