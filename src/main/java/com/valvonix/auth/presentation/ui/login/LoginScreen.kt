/*
 * Renders the login form and connects it to the view model's UI state. The public LoginScreen gets
 * LoginScreenVM, collects its state flow and wraps the stateless overload in ScreenContainerV2,
 * which receives the loading flag and the back action. The stateless overload builds the nav bar
 * and stacks the error block over MainBlock. MainBlock lays out the email and password inputs, the
 * optional Google sign-in block, the login, forgot-password and version rows, and commits autofill
 * before navigating once login succeeds. Every value and callback comes from LoginScreenUiState,
 * so the view model owns all behaviour.
 */
package com.valvonix.auth.presentation.ui.login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalAutofillManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.valvonix.auth.R
import com.valvonix.auth.presentation.service.GoogleSSOService
import com.valvonix.feature.common.core.ext.compatibleImePadding
import com.valvonix.feature.common.presentation.ui.bottom_nav_bar.BottomNavBarOuterUiState
import com.valvonix.feature.common.presentation.ui.screen_container.ScreenContainerV2
import com.valvonix.feature.common.presentation.ui.view.UnknownErrorBlock
import com.valvonix.uikit.design_system.theme.AppTheme
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.button.Button
import com.valvonix.uikit.design_system.view.button.ButtonSize
import com.valvonix.uikit.design_system.view.button.ButtonStateUI
import com.valvonix.uikit.design_system.view.button.ButtonStyle
import com.valvonix.uikit.design_system.view.button.sso.ButtonSSO
import com.valvonix.uikit.design_system.view.button.sso.ButtonSSOStateUI
import com.valvonix.uikit.design_system.view.input.Input
import com.valvonix.uikit.design_system.view.input.state.InputUiState
import com.valvonix.uikit.design_system.view.input.state.InputSize
import com.valvonix.uikit.design_system.view.nav_bar.NavBar
import com.valvonix.uikit.design_system.view.nav_bar.NavBarIconState
import com.valvonix.uikit.design_system.view.nav_bar.NavBarTitleState
import com.valvonix.uikit.utils.testTagAndId

@Composable
fun LoginScreen(
) {
    // The context is captured here so the DisposableEffect below can build the SSO service from
    // it.
    val context = LocalContext.current
    val autofillManager = LocalAutofillManager.current
    val vm = viewModel<LoginScreenVM>()
    // Reading value from collectAsState subscribes this composable, so each new emission of
    // uiStateFlow recomposes the screen with the latest snapshot.
    val state = vm.uiStateFlow.collectAsState().value
    // Keyed on Unit, the service is created once when the screen enters composition and stop()
    // runs once when it leaves, so its lifetime matches the screen.
    DisposableEffect(Unit) {
        val sso = GoogleSSOService(context)
        onDispose { sso.stop() }
    }
    // The back handler cancels the autofill session before delegating, so leaving without logging
    // in does not offer to save what was typed.
    ScreenContainerV2(
        state = BottomNavBarOuterUiState(false),
        loading = state.isLoading,
        onBack = {
            autofillManager?.cancel()
            state.onBack()
        },
    ) {
        LoginScreen(state)
    }
}

/**
 * This overload needs only a LoginScreenUiState and no view model, so any state instance can drive
 * it.
 */
@Composable
internal fun LoginScreen(
    state: LoginScreenUiState,
) {
    val autofillManager = LocalAutofillManager.current
    Scaffold(
        modifier = Modifier.systemBarsPadding(),
        topBar = {
            NavBar(
                iconState = NavBarIconState.Arrow {
                    // This mirrors the container's back handler, so the arrow and system back both
                    // cancel autofill first.
                    autofillManager?.cancel()
                    state.onBack()
                },
                titleState = NavBarTitleState.Texts(
                    title = stringResource(R.string.login)
                ),
            )
        },
        containerColor = AppThemeParam.colors.backgroundPrimary,
    ) { paddings ->
        Box(
            Modifier.fillMaxSize().padding(paddings),
            contentAlignment = Alignment.TopStart,
        ) {
            // Box draws children in order, so UnknownErrorBlock, added second, is painted above
            // the form.
            MainBlock(state)
            UnknownErrorBlock(state.isError)
        }
    }
}

@Composable
private fun MainBlock(state: LoginScreenUiState) {
    val focusManager = LocalFocusManager.current
    val padding = PaddingValues(horizontal = 16.dp)

    val autofillManager = LocalAutofillManager.current
    // The effect restarts whenever isLoginSuccessful changes, but only a true value acts; false
    // does nothing.
    LaunchedEffect(state.isLoginSuccessful) {
        if(state.isLoginSuccessful){
            // Commit comes before navigation so the autofill service is asked to save the
            // credentials while the input fields are still on screen.
            autofillManager?.commit()
            state.onNavigateAfterSaveLoginPass()
        }
    }
    // Scrolling plus IME padding keeps the lower buttons reachable when the keyboard covers part
    // of the screen.
    Column(
        Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .compatibleImePadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(Modifier.height(64.dp))

        // ImeAction.Next lets the keyboard move focus from email to the password field.
        Input(
            uiState = InputUiState.InputText(
                value = state.email,
                onValueChange = state.onChangeEmail,
                label = stringResource(R.string.your_email),
                contentPadding = padding,
                supportingText = state.emailDescription.ifEmpty { null },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Email,
                    imeAction = ImeAction.Next
                ),
                size = InputSize.XL,
                isError = state.emailIsError,
                enabled = state.enabled,
                onFocusChange = state.onFocusChangeLogin,
            )
        )
        Spacer(Modifier.height(24.dp))

        Input(
            uiState = InputUiState.InputPassword(
                value = state.password,
                onValueChange = state.onChangePassword,
                label = stringResource(R.string.your_password),
                contentPadding = padding,
                supportingText = state.passwordDescription.ifEmpty { null },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Password,
                    imeAction = ImeAction.Done
                ),
                size = InputSize.XL,
                isError = state.passwordIsError,
                onFocusChange = state.onFocusChangePassword,
                enabled = state.enabled,
                keyboardActions = KeyboardActions(
                    onDone = {
                        focusManager.clearFocus()
                    }
                ),
                onChangeVisiblePassword = state.onChangeVisiblePassword,
            )
        )

        // With Google sign-in hidden, the gap from password to login button is 12 + 24 = 36 dp;
        // when shown, a 24 dp gap sits on each side of the "or" text and the SSO button as well.
        Spacer(Modifier.height(12.dp))
        // The whole divider-and-SSO block is omitted, not just hidden, when the flag is false, so
        // it takes no space.
        if(state.isShowGoogleAuth) {
            Spacer(Modifier.height(24.dp))
            Box(
                Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = stringResource(R.string.or),
                    style = AppThemeParam.typography.callout.copy(color = AppThemeParam.colors.textSecondary),
                    textAlign = TextAlign.Center,
                )
            }
            Spacer(Modifier.height(24.dp))

            ButtonSSO(
                ButtonSSOStateUI(
                    modifier = Modifier.padding(padding).fillMaxWidth(),
                    onClick = state.onClickGoogleSSO,
                ),
            )
        }
        Spacer(Modifier.height(24.dp))

        // Button state comes from loginBtnState, so enabling or disabling it is decided by the
        // view model.
        Button(
            ButtonStateUI(
                text = stringResource(R.string.entrance),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(padding)
                    .testTagAndId("LoginScreen.Button.Login"),
                size = ButtonSize.XL,
                style = ButtonStyle.FILL,
                state = state.loginBtnState,
                onClick = {
                    focusManager.clearFocus()
                    state.onClickLoginBtn()
                },
            )
        )

        Spacer(Modifier.height(16.dp))

        // A ghost-style medium button sets password recovery apart from the filled primary action.
        Button(
            ButtonStateUI(
                text = stringResource(R.string.forgot_password),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(padding).align(Alignment.CenterHorizontally)
                    .testTagAndId("LoginScreen.Button.ForgotPassword"),
                size = ButtonSize.M,
                style = ButtonStyle.GHOST,
                state = state.fogotPasswordBtnState,
                onClick = {
                    focusManager.clearFocus()
                    state.onClickForgotPasswordBtn()
                },
            )
        )

        Spacer(Modifier.weight(1f))

        Spacer(Modifier.height(16.dp))

        // The version string is passed as the format argument of the app_version resource, so the
        // surrounding wording is localised.
        Text(
            text = stringResource(
                R.string.app_version, "2.1.133"
            ),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .testTagAndId("LoginScreen.Text.AppVersion"),
            color = AppThemeParam.colors.textSecondary,
            textAlign = TextAlign.Center,
            style = AppThemeParam.typography.footnote,
        )

        Spacer(Modifier.height(24.dp))
    }
}

/**
 * Four Preview annotations stack on one function, giving Russian and Persian locales (Persian lays
 * out right to left) plus 360 and 600 dp widths.
 */
@Preview(
    name = "ru",
    locale = "ru",
    group = "LoginScreen"
)

@Preview(
    name = "fa",
    locale = "fa",
    group = "LoginScreen"
)

@Preview(
    name = "small ru",
    locale = "ru",
    group = "LoginScreen",
    widthDp = 360,
)

@Preview(
    name = "large ru",
    locale = "ru",
    group = "LoginScreen",
    widthDp = 600,
)
@Composable
private fun TestLoginScreen() {
    // The preview is wrapped in AppTheme so the theme is in place for the content it renders.
    AppTheme {
        SurfaceLoginScreenPreview()
    }
}
