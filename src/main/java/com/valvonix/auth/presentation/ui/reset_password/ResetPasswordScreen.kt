/*
 * Renders the reset-password screen with Jetpack Compose. The public no-argument composable gets
 * ResetPasswordScreenVM, collects its uiStateFlow as Compose state and hands each snapshot to a
 * stateless overload inside ScreenContainer. That overload builds a Scaffold with a back-arrow
 * NavBar and stacks the form with UnknownErrorBlock. MainBlock draws the subtitle, email input and
 * send button, and sends every user event back through callbacks carried in the state object. The
 * previews feed the stateless overload a fixed sample state, so no ViewModel is needed there.
 */
package com.valvonix.auth.presentation.ui.reset_password

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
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
fun ResetPasswordScreen() {
    // viewModel() scopes the instance to the nearest ViewModelStoreOwner, so recomposition returns
    // the same ViewModel rather than creating a new one.
    val vm: ResetPasswordScreenVM = viewModel()
    // Each new flow emission updates this State and recomposes every reader of state.value.
    val state = vm.uiStateFlow.collectAsState()
    // The bottom navigation bar stays hidden on this screen, while the loading overlay and system
    // back handling follow the current state.
    ScreenContainer(
        backgroundColor = AppThemeParam.colors.backgroundPrimary,
        navigationBarColor = AppThemeParam.colors.backgroundPrimary,
        state = BottomNavBarOuterUiState(
            isVisible = false,
        ),
        isLoading = state.value.isLoading,
        onBack = state.value.onBack
    ) {
        // Passing a plain snapshot keeps the inner screen free of ViewModel access, which is what
        // lets the previews render it.
        ResetPasswordScreen(state.value)
    }
}

@Composable
internal fun ResetPasswordScreen(state: ResetPasswordScreenUiState) {
    Scaffold(
        topBar = {
            NavBar(
                iconState = NavBarIconState.Arrow {
                    // The arrow calls the same onBack handler that ScreenContainer gets, so both
                    // back paths behave alike.
                    state.onBack()
                },
                titleState = NavBarTitleState.Texts(
                    title = stringResource(id = R.string.forgot_password)
                ),
            )
        },
        containerColor = AppThemeParam.colors.backgroundPrimary
    ) {
        // The Scaffold's inner padding keeps the content below the NavBar.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(it),
            contentAlignment = Alignment.TopStart
        ) {
            MainBlock(state)
            // Because it is emitted after MainBlock in the same Box, this block is drawn above the
            // form.
            UnknownErrorBlock(state.isError)
        }
    }
}


@Composable
private fun MainBlock(state: ResetPasswordScreenUiState) {
    val focusManager = LocalFocusManager.current
    // One shared horizontal inset goes to the subtitle, the input's contentPadding and the button,
    // which keeps their edges aligned.
    val padding = PaddingValues(horizontal = 16.dp)

    // Focus is cleared before send is triggered, so the keyboard is dismissed and the email field
    // loses focus, which reaches onFocusChangeEmail.
    fun clearFocusAndSend() {
        focusManager.clearFocus()
        state.onClickSendBtn()
    }

    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(16.dp))

        Text(
            modifier = Modifier
                .padding(padding)
                .testTagAndId("ResetPasswordScreen.Text.Subtitle"),
            text = stringResource(id = R.string.long_text1),
            color = AppThemeParam.colors.textPrimary,
            style = AppThemeParam.typography.subhead,
        )

        Spacer(modifier = Modifier.height(20.dp))

        // An empty emailDescription becomes null through takeIf. For example, "" shows no
        // supporting text, while a non-empty message is shown under the field. The Done key only
        // clears focus and does not send.
        Input(
            InputUiState.InputText(
                value = state.email,
                onValueChange = state.onChangeEmail,
                contentPadding = padding,
                label = stringResource(id = R.string.your_email),
                supportingText = state.emailDescription.takeIf { it.isNotEmpty() },
                keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Email,
                    imeAction = ImeAction.Done,
                ),
                size = InputSize.XL,
                isError = state.emailIsError,
                enabled = state.enabled,
                onFocusChange = state.onFocusChangeEmail,
            )
        )
        Spacer(modifier = Modifier.height(36.dp))
        // The button's look and enabled state come from sendBtnState. The click goes through
        // clearFocusAndSend and not straight to onClickSendBtn.
        Button(
            buttonStateUI = ButtonStateUI(
                text = stringResource(id = R.string.send),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(padding)
                    .testTagAndId("ResetPasswordScreen.Button.Send"),
                size = ButtonSize.XL,
                style = ButtonStyle.FILL,
                state = state.sendBtnState,
                onClick = ::clearFocusAndSend,
            )
        )
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * The previews cover Russian, Persian (a right-to-left layout), and narrow (360dp) and wide
 * (600dp) widths.
 */
@Preview(group = "ResetPasswordScreen", locale = "ru", name = "ru")
@Preview(group = "ResetPasswordScreen", locale = "fa", name = "fa")
@Preview(group = "ResetPasswordScreen", locale = "ru", name = "small ru", widthDp = 360)
@Preview(group = "ResetPasswordScreen", locale = "ru", name = "large ru", widthDp = 600)
@Composable
private fun TestResetPasswordScreen() {
    // AppTheme provides the AppThemeParam colours and typography that the screen reads.
    AppTheme {
        // The fixed sample state stands in for ViewModel data and callbacks here.
        ResetPasswordScreen(testResetPasswordScreenUiState)
    }
}
