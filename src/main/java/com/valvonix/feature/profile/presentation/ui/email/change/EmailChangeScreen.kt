/*
 * Renders the email-change screen with Jetpack Compose. The stateful EmailChangeScreen creates a
 * view model bound to the composition's coroutine scope, collects its UI state flow and passes
 * each snapshot to the stateless overload inside a ScreenContainer. The stateless overload draws a
 * nav bar, then layers the form from MainBlock and an error block in a Box. Edits, the send click
 * and back navigation leave the UI through callbacks carried in the state: onChangeEmail,
 * onClickSend and onBack. The previews draw the stateless overload with a fixed state across
 * locales and widths.
 */
package com.valvonix.feature.profile.presentation.ui.email.change

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.valvonix.feature.common.presentation.ui.bottom_nav_bar.BottomNavBarOuterUiState
import com.valvonix.feature.common.presentation.ui.screen_container.ScreenContainer
import com.valvonix.feature.common.presentation.ui.view.UnknownErrorBlock
import com.valvonix.feature.profile.R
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
internal fun EmailChangeScreen() {
    // Compose cancels this scope when the composable leaves composition, so any work the view
    // model launches in it stops with the screen.
    val scope = rememberCoroutineScope()
    // remember keeps one view model across recompositions; without it every recomposition would
    // build a fresh one and lose typed input. It is not rememberSaveable, so a configuration
    // change still creates a new one.
    val vm = remember { EmailChangeScreenVM(scope) }
    // collectAsState recomposes on every emission, and .value takes the current snapshot that both
    // the container and the content read.
    val state = vm.uiStateFlow.collectAsState().value
    // The container receives the same onBack that the nav bar arrow calls, so both routes lead to
    // one handler.
    ScreenContainer(
        backgroundColor = AppThemeParam.colors.backgroundPrimary,
        navigationBarColor = AppThemeParam.colors.backgroundPrimary,
        state = BottomNavBarOuterUiState(false),
        onBack = state.onBack,
        content = {
            EmailChangeScreen(state = state)
        },
    )
}

@Composable
internal fun EmailChangeScreen(state: EmailChangeScreenUiState) {
    Scaffold(
        containerColor = AppThemeParam.colors.backgroundPrimary,
        topBar = {
            NavBar(
                iconState = NavBarIconState.Arrow {
                    // Calls the state's onBack, the same callback given to ScreenContainer above.
                    state.onBack.invoke()
                },
                titleState = NavBarTitleState.Texts(
                    title = stringResource(id = R.string.change_email_title),
                ),
            )
        },
    ) { innerPaddings ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPaddings),
            contentAlignment = Alignment.TopStart,
        ) {
            // A Box draws its children in order, so the error block, when visible, is drawn over
            // the form rather than beside it.
            MainBlock(state = state)
            UnknownErrorBlock(
                visible = state.isError,
            )
        }
    }
}

@Composable
private fun MainBlock(state: EmailChangeScreenUiState) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        Spacer(modifier = Modifier.height(16.dp))
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .testTagAndId(tag = "EmailChangeScreen.Text.Subtitle"),
            text = stringResource(id = R.string.email_new_subtitle),
            color = AppThemeParam.colors.textPrimary,
            textAlign = TextAlign.Start,
            style = AppThemeParam.typography.subhead,
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The field holds no text of its own: it shows state.email and reports edits through
        // onChangeEmail. It only changes once the view model emits a new state. While isEmailError
        // is true, the field shows the error look with description as its supporting text.
        Input(
            uiState = InputUiState.InputText(
                value = state.email,
                onValueChange = state.onChangeEmail,
                placeholder = stringResource(id = R.string.email_hint),
                supportingText = state.description,
                isError = state.isEmailError,
                size = InputSize.XL,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Done),
                enabled = state.enabled,
            ),
        )
        Spacer(modifier = Modifier.height(36.dp))
        // The button's look and enablement come only from btnSendState. isButtonEnabled in the
        // same state is not read anywhere in this file.
        Button(
            ButtonStateUI(
                text = stringResource(id = R.string.send),
                modifier = Modifier
                    .fillMaxWidth()
                    .testTagAndId(tag = "EmailChangeScreen.Button.Send"),
                state = state.btnSendState,
                size = ButtonSize.XL,
                style = ButtonStyle.FILL,
                onClick = state.onClickSend,
            ),
        )
    }
}

/**
 * The fa locale lays out right to left, so the Start alignments flip. The 360dp and 600dp widths
 * check the ru layout on narrow and wide screens.
 */
@Preview(group = "EmailChangeScreen", locale = "ru", name = "ru")
@Preview(group = "EmailChangeScreen", locale = "fa", name = "fa")
@Preview(group = "EmailChangeScreen", locale = "ru", name = "small ru", widthDp = 360)
@Preview(group = "EmailChangeScreen", locale = "ru", name = "large ru", widthDp = 600)
@Composable
private fun TestEmailChangeScreen() {
    AppTheme {
        // btnSendState is DISABLE here while isButtonEnabled is true. The preview therefore shows
        // a disabled button, because only btnSendState reaches the Button.
        EmailChangeScreen(
            state = EmailChangeScreenUiState(
                onBack = {},
                email = "",
                onChangeEmail = {},
                onClickSend = {},
                isError = false,
                description = "",
                isEmailError = false,
                enabled = true,
                isSent = false,
                isButtonEnabled = true,
                isValidEmail = false,
                btnSendState = ButtonState.DISABLE,
            ),
        )
    }
}
