/*
 * Renders the SMS second-factor login step. The public composable obtains a view model, collects
 * its UI state flow and passes each snapshot to an internal overload, which lays out the
 * navigation bar, code input, two buttons and a footer. Every field the screen shows and every
 * action it triggers come from Login2FASmsScreenUiState, so loading, errors, validation and
 * navigation are decided outside this file. The internal overload takes a plain state value, so it
 * can be rendered without a view model. Both button taps clear keyboard focus before calling into
 * the state.
 */
package com.valvonix.auth.presentation.ui.login_2fa_sms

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
import androidx.compose.runtime.getValue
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
import androidx.compose.runtime.collectAsState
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
fun Login2FASmsScreen() {
    // viewModel() returns the instance held by the nearest ViewModelStoreOwner, so recomposition
    // reuses the same view model instead of creating a new one.
    val vm: Login2FASmsScreenVM = viewModel()
    // The delegated collectAsState value recomposes its readers on every new emission, so the
    // container and the inner screen always render the latest snapshot.
    val uiState by vm.uiStateFlow.collectAsState()

    // Loading and back handling for the container come from the same snapshot as the content, so
    // they cannot drift apart.
    ScreenContainer(
        backgroundColor = AppThemeParam.colors.backgroundPrimary,
        navigationBarColor = AppThemeParam.colors.backgroundPrimary,
        state = BottomNavBarOuterUiState(false),
        isLoading = uiState.isLoading,
        onBack = uiState.onBack
    ) {
        // Resolves to the internal overload because the argument is a state object rather than
        // nothing.
        Login2FASmsScreen(state = uiState)
    }
}

/**
 * Stateless overload: everything it draws and every callback it fires are read from the given
 * state.
 */
@Composable
internal fun Login2FASmsScreen(state: Login2FASmsScreenUiState) {
    Scaffold(
        containerColor = AppThemeParam.colors.backgroundPrimary,
        topBar = {
            NavBar(
                iconState = NavBarIconState.Arrow { state.onBack() },
                titleState = NavBarTitleState.Texts(
                    title = stringResource(R.string.auth_2fa_confirm_enter)
                )
            )
        }
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            contentAlignment = Alignment.TopStart
        ) {
            // Box stacks its children, so the error block, drawn second, sits above the main
            // content when it is shown.
            MainBlock(state)
            UnknownErrorBlock(state.isError)
        }
    }
}


@Composable
private fun MainBlock(state: Login2FASmsScreenUiState) {
    // One horizontal padding shared by the text, input, buttons and footer keeps their left and
    // right edges aligned.
    val framePaddings = PaddingValues(horizontal = 16.dp)
    // Used to hide the keyboard after the Done key or a button tap.
    val focusManager = LocalFocusManager.current

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            modifier = Modifier
                .padding(framePaddings)
                .testTagAndId("Login2FAScreen.Text.Subtitle"),
            text = state.phoneSubtitle,
            style = AppThemeParam.typography.subhead,
            color = AppThemeParam.colors.textPrimary
        )
        Spacer(modifier = Modifier.height(32.dp))
        // The input only displays state.verifyCode and reports edits through onChangeVerifyCode,
        // so typed text appears only after the state holder writes it back.
        Input(
            uiState = InputUiState.InputText(
                value = state.verifyCode,
                onValueChange = state.onChangeVerifyCode,
                contentPadding = framePaddings,
                placeholder = stringResource(R.string.auth_2fa_checking_code),
                supportingText = state.verifyCodeDescription.takeIf { it.isNotEmpty() },
                keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
                size = InputSize.XL,
                isError = state.verifyCodeIsError,
                enabled = state.enabled
            )
        )
        Spacer(modifier = Modifier.height(36.dp))
        // Focus is cleared before onClickConfirmBtn so the keyboard closes even if the callback
        // changes the screen.
        Button(
            buttonStateUI = ButtonStateUI(
                text = stringResource(R.string.auth_2fa_btn_accept_enter),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(paddingValues = framePaddings)
                    .testTagAndId("Login2FAScreen.Button.Confirm"),
                size = ButtonSize.XL,
                style = ButtonStyle.FILL,
                state = state.confirmBtnState,
                onClick = {
                    focusManager.clearFocus()
                    state.onClickConfirmBtn()
                }
            )
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Secondary ghost-style action with its own state and callback, independent of the confirm
        // button.
        Button(
            buttonStateUI = ButtonStateUI(
                text = stringResource(R.string.auth_2fa_wrong_code_get_sms_label),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(paddingValues = framePaddings)
                    .testTagAndId("Login2FAScreen.Button.FogotPassword"),
                size = ButtonSize.XL,
                style = ButtonStyle.GHOST,
                state = state.helpBtnState,
                onClick = {
                    focusManager.clearFocus()
                    state.onClickHelpBtn()
                }
            )
        )
        Spacer(modifier = Modifier.height(16.dp))
        // weight(1F) gives this Box all vertical space left over in the column, which pushes the
        // footer toward the bottom of the screen.
        Box(
            modifier = Modifier
                .weight(1F)
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // align(BottomCenter) overrides the Box's TopStart content alignment for this child,
            // anchoring the footer to the bottom of the remaining space.
            Column(
                modifier = Modifier
                    .padding(framePaddings)
                    .align(Alignment.BottomCenter),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Shield icon tinted with the secondary control color, shown beside the footer
                    // text.
                    Icon(
                        painter = painterResource(R.drawable.ic_ds_shield_verified),
                        contentDescription = "",
                        tint = AppThemeParam.colors.controlsSecondaryActive
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        modifier = Modifier.testTagAndId("Login2FAScreen.Text.AppVersion"),
                        text = stringResource(R.string.protection_by_valvonix_id),
                        style = AppThemeParam.typography.footnote,
                        color = AppThemeParam.colors.textSecondary,
                        textAlign = TextAlign.Center
                    )
                }
                // Keeps the footer 32dp above the bottom edge of the screen.
                Spacer(modifier = Modifier.height(32.dp))
            }
        }
    }
}

@Preview(group = "Login2FASmsScreen", locale = "ru", name = "ru")
@Preview(group = "Login2FASmsScreen", locale = "fa", name = "fa")
@Preview(group = "Login2FASmsScreen", locale = "ru", name = "small ru", widthDp = 360)
@Preview(group = "Login2FASmsScreen", locale = "ru", name = "large ru", widthDp = 600)
@Composable
private fun TestLogin2FASmsScreen() {
    AppTheme {
        // Calls the public overload, so the preview builds its view model through viewModel()
        // rather than receiving a hand-made state.
        Login2FASmsScreen()
    }
}
