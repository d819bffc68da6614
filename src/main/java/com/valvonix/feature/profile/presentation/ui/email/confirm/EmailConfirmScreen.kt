/*
 * Shows the email confirmation step, where the user enters a code into a pin field and can resend
 * the code or go back to change the address. The public entry point creates EmailConfirmScreenVM
 * with a coroutine scope tied to the composition. It collects the view model's UI state flow and
 * passes each snapshot to a stateless overload that only draws. Every user action goes back as a
 * lambda carried inside EmailConfirmScreenUiState, so the drawing code keeps no state of its own.
 * Error and loading overlays are stacked over the main content, and flags in that state switch
 * them on and off.
 */
package com.valvonix.feature.profile.presentation.ui.email.confirm

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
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
import com.valvonix.uikit.design_system.view.button.ButtonStateUI
import com.valvonix.uikit.design_system.view.button.ButtonStyle
import com.valvonix.uikit.design_system.view.nav_bar.NavBar
import com.valvonix.uikit.design_system.view.nav_bar.NavBarIconState
import com.valvonix.uikit.design_system.view.nav_bar.NavBarTitleState
import com.valvonix.uikit.design_system.view.pin_view.PinView
import com.valvonix.uikit.design_system.view.pin_view.state.PinViewUiState
import com.valvonix.uikit.design_system.view.status_block.StateIconType
import com.valvonix.uikit.design_system.view.status_block.StatusBlock
import com.valvonix.uikit.design_system.view.status_block.StatusBlockUiState
import com.valvonix.uikit.utils.testTagAndId

/**
 * This is the stateful entry point. It passes the nullable email unchanged into the view model and
 * renders whatever state comes back.
 */
@Composable
fun EmailConfirmScreen(email: String?) {
    // The scope is cancelled when this composable leaves composition, which also stops any
    // coroutines the view model launched in it.
    val scope = rememberCoroutineScope()
    // The remember call has no keys, so one view model instance survives recompositions and keeps
    // its state. A different email argument on a later recomposition does not create a new
    // instance.
    val vm = remember {
        EmailConfirmScreenVM(scope, email)
    }
    // Reading value here subscribes this composable, so it recomposes whenever the flow emits a
    // new state.
    val state = vm.uiStateFlow.collectAsState().value

    // The bottom navigation bar is hidden on this screen. The system back action goes to the same
    // state.onBack that the toolbar arrow calls.
    ScreenContainer(
        backgroundColor = AppThemeParam.colors.backgroundPrimary,
        navigationBarColor = AppThemeParam.colors.backgroundPrimary,
        state = BottomNavBarOuterUiState(isVisible = false),
        onBack = state.onBack
    ) {
        EmailConfirmScreen(state)
    }
}

/**
 * This stateless overload only renders the state it is given and needs no view model, coroutine
 * scope or flow.
 */
@Composable
internal fun EmailConfirmScreen(state: EmailConfirmScreenUiState) {
    val backgroundColor = AppThemeParam.colors.backgroundPrimary
    Scaffold(
        topBar = {
            NavBar(
                iconState = NavBarIconState.Arrow(onClick = {
                    state.onBack.invoke()
                }),
                titleState = NavBarTitleState.Texts(
                    stringResource(id = R.string.email_confirm_title)
                )
            )
        },
        containerColor = backgroundColor
    ) { padding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
            contentAlignment = Alignment.TopStart
        ) {
            // Box children are drawn in order, so the overlays after MainBlock sit on top of it.
            // The loader is added last, so it covers everything, including both error blocks.
            MainBlock(state)
            UnknownErrorBlock(visible = state.isError)
            // Verification failures show their own error block, separate from the generic one,
            // with its text taken from state. Its OK action reports back through
            // onClickConfirmationErrorBtn.
            StatusBlock(
                state = StatusBlockUiState.State(
                    isVisible = state.isVerificationError,
                    icon = StateIconType.Error,
                    subtitle = state.verificationErrorText,
                    actionName = stringResource(id = R.string.ok),
                    onActionClick = state.onClickConfirmationErrorBtn
                )
            )
            StatusBlock(state = StatusBlockUiState.Load(withLoader = state.isLoading))
        }
    }
}

@Composable
private fun MainBlock(state: EmailConfirmScreenUiState) {
    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        val email = state.email

        val text = buildAnnotatedString {
            // The email is inserted into the localized description, so its position depends on the
            // translation and has to be searched for rather than assumed.
            val subtitleText = stringResource(id = R.string.email_confirm_description, email)

            withStyle(style = SpanStyle(color = AppThemeParam.colors.textPrimary)) {
                append(subtitleText)
            }
            addStyle(
                style = SpanStyle(fontWeight = FontWeight.Bold),
                start = subtitleText.indexOf(email),
                end = subtitleText.indexOf(email) + email.length
            )
        }

        Text(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .testTagAndId("EmailConfirmScreen.Text.Subtitle"),
            textAlign = TextAlign.Start,
            color = AppThemeParam.colors.textPrimary,
            style = AppThemeParam.typography.subhead,
        )
        Spacer(modifier = Modifier.height(16.dp))
        Column(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The pin field is disabled while loading, while the verification error is showing, or
            // whenever the view model sets pinViewEnabled to false. Entered and changed digits go
            // back through onPinEnter and onChangePin.
            PinView(
                uiState = PinViewUiState(
                    pinCodeMap = state.pinCodeMap,
                    enabled = !state.isLoading &&
                            !state.isVerificationError &&
                            state.pinViewEnabled,
                    readOnly = false,
                    isError = state.pinViewIsError,
                    onPinEnter = state.onPinEnter,
                    onChangePin = state.onChangePin
                )
            )
            Spacer(modifier = Modifier.height(8.dp))
            // This error line is always composed under the pin field, so pinErrorText from the
            // view model alone decides what it shows.
            Text(
                text = state.pinErrorText,
                modifier = Modifier.testTagAndId("EmailConfirmScreen.Text.PinErrorText"),
                textAlign = TextAlign.Start,
                color = AppThemeParam.colors.accentNegative,
                style = AppThemeParam.typography.caption1
            )
        }
        Spacer(modifier = Modifier.height(36.dp))
        // The button's visual and enabled state comes entirely from btnResendState, and a tap is
        // forwarded to onClickBtnResend.
        Button(
            ButtonStateUI(
                text = stringResource(id = R.string.verify_email_confirm_btn_resend_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .testTagAndId("EmailConfirmScreen.Button.ResendCode"),
                size = ButtonSize.XL,
                style = ButtonStyle.FILL,
                state = state.btnResendState,
                onClick = state.onClickBtnResend,
            )
        )
        Spacer(modifier = Modifier.height(24.dp))
        Row(
            modifier = Modifier
                .align(Alignment.CenterHorizontally),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = stringResource(id = R.string.verify_email_confirm_do_not_receive_code),
                textAlign = TextAlign.Start,
                color = AppThemeParam.colors.textSecondary,
                style = AppThemeParam.typography.subhead
            )
            Spacer(modifier = Modifier.width(8.dp))
            // Only this second text is clickable. Tapping it calls onClickChangeEmail, while the
            // prompt before it does not react to taps.
            Text(
                text = stringResource(id = R.string.verify_email_confirm_change_email),
                modifier = Modifier.clickable(onClick = state.onClickChangeEmail),
                textAlign = TextAlign.Start,
                color = AppThemeParam.colors.accentLink,
                style = AppThemeParam.typography.subhead
            )
        }
    }
}

/**
 * The four previews cover two locales, one of them right-to-left, plus narrow and wide screen
 * widths in the ru locale.
 */
@Preview(
    name = "ru",
    locale = "ru",
    group = "EmailConfirmScreen"
)
@Preview(
    name = "fa",
    locale = "fa",
    group = "EmailConfirmScreen"
)
@Preview(
    name = "small ru",
    locale = "ru",
    widthDp = 360,
    group = "EmailConfirmScreen"
)
@Preview(
    name = "large ru",
    locale = "ru",
    widthDp = 600,
    group = "EmailConfirmScreen"
)
@Composable
private fun TestEmailConfirmScreen() {
    AppTheme {
        // The previews go through the stateful entry point, so each one builds a real
        // EmailConfirmScreenVM from the sample email.
        EmailConfirmScreen(
            email = "test@gmail.com"
        )
    }
}
