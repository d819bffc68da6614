/*
 * Renders a phone code confirmation screen in Compose. The public PhoneConfirmScreen creates a
 * view model once and collects its UI state flow. It passes each state snapshot to a private
 * stateless overload, placed inside ScreenContainerV2, which also gets the loading flag and back
 * handler. The private overload puts the form and three status blocks in one Box, so any visible
 * block draws over the form. Every user action, such as PIN entry, resend, reload, back or chat,
 * reaches the view model only through lambdas carried in that state.
 */
package com.valvonix.feature.profile.presentation.ui.phone.confirm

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
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.valvonix.feature.common.presentation.ui.screen_container.ScreenContainerV2
import com.valvonix.feature.common.presentation.ui.support_card.SupportCard
import com.valvonix.feature.profile.R as ProfileR
import com.valvonix.resource.R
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

@Composable
fun PhoneConfirmScreen(phone: String?) {
    // This scope is tied to this composition and is handed to the view model, so any work it
    // launches there is cancelled when the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    
    // remember has no keys, so the view model is built once per composition; if phone changes
    // later, the existing view model keeps the value it was built with.
    val vm = remember {
        PhoneConfirmScreenVM(
            coroutineScope = coroutineScope,
            errorText = phone
        )
    }
    
    // collectAsState subscribes to the flow, and reading value below makes this function recompose
    // on every emission so fresh state reaches the children.
    val uiStateF = vm.uiStateFlow.collectAsState()
    val uiState = uiStateF.value
    
    ScreenContainerV2(
        loading = uiState.isLoading,
        onBack = uiState.onBack
    ) {
        // The named argument state selects the private overload taking PhoneConfirmScreenUiState,
        // so this call does not recurse into the public function.
        PhoneConfirmScreen(state = uiState)
    }
}

@Composable
private fun PhoneConfirmScreen(
    state: PhoneConfirmScreenUiState
) {
    // systemBarsPadding comes before fillMaxSize, which keeps the whole scaffold out of the status
    // and navigation bar areas; the Scaffold padding then pushes content below the NavBar.
    Scaffold(
        modifier = Modifier
            .systemBarsPadding()
            .fillMaxSize(),
        topBar = {
            NavBar(
                iconState = NavBarIconState.Arrow { state.onBack() },
                titleState = NavBarTitleState.Texts(
                    title = stringResource(ProfileR.string.verification_phone_title)
                )
            )
        },
        containerColor = AppThemeParam.colors.backgroundPrimary
    ) { padding ->
        val paddingValues = 16.dp
        // Box children are drawn in declaration order with later ones on top, so each visible
        // status block covers MainBlock. If both error flags were true, the verification error
        // block would be drawn above the general error.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues = padding),
            contentAlignment = Alignment.TopStart
        ) {
            MainBlock(state = state)
            
            // The skeleton shows only while isSkeleton is true and uses the same 16 dp padding as
            // the general error block.
            StatusBlock(
                state = StatusBlockUiState.Skeleton(
                    hasSkeleton = state.isSkeleton,
                    contentPadding = PaddingValues(all = paddingValues)
                )
            )
            // Generic failure state whose reload action is wired straight to onClickReload from
            // the view model state.
            StatusBlock(
                state = StatusBlockUiState.State(
                    isVisible = state.isError,
                    contentPadding = PaddingValues(all = paddingValues),
                    icon = StateIconType.Error,
                    title = stringResource(ProfileR.string.unknown_error),
                    actionName = stringResource(ProfileR.string.reload),
                    onActionClick = state.onClickReload
                )
            )
            // Unlike the two blocks above, this one sets no contentPadding. Its subtitle text
            // comes from the state, and OK calls onClickConfirmationErrorBtn.
            StatusBlock(
                state = StatusBlockUiState.State(
                    isVisible = state.isVerificationError,
                    icon = StateIconType.Error,
                    subtitle = state.verificationErrorText,
                    actionName = stringResource(ProfileR.string.ok),
                    onActionClick = state.onClickConfirmationErrorBtn
                )
            )
        }
    }
}

@Composable
private fun MainBlock(state: PhoneConfirmScreenUiState) {
    // The 16 dp value is both the column side inset and the top and bottom spacing around the
    // subtitle and PIN view; 8 dp is the smaller gap.
    val padding = 16.dp
    val paddingSmall = 8.dp
    
    
    Column(
        modifier = Modifier
            .padding(
                paddingValues = PaddingValues(
                    horizontal = padding,
                    vertical = 0.dp
                ),
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The column has zero vertical padding, so this spacer alone sets the gap between the top
        // bar and the subtitle.
        Spacer(modifier = Modifier.height(padding))
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .testTagAndId(tag = "PhoneConfirmScreen.Text.Subtitle"),
            text = state.subtitle,
            style = AppThemeParam.typography.subheadSemiBold,
            color = AppThemeParam.colors.textPrimary,
            textAlign = TextAlign.Center
        )
        
        // When message is null, both the text and its 8 dp spacer are left out. The subtitle then
        // sits 24 dp above the PIN view; with a message, it is subtitle, 8 dp, message, 24 dp,
        // PIN.
        state.message?.let { message ->
            Spacer(modifier = Modifier.height(paddingSmall))
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .testTagAndId(tag = "PhoneConfirmScreen.Text.Message"),
                text = message,
                style = AppThemeParam.typography.footnote,
                color = AppThemeParam.colors.textHeadline,
                textAlign = TextAlign.Center
            )
        }
        
        Spacer(modifier = Modifier.height(24.dp))
        
        // Input is enabled only when nothing is loading, no verification error is shown and the
        // state allows it. For example, isLoading true disables entry even when pinViewEnabled is
        // true. Separately, pinViewIsError styles the field as an error without disabling it.
        PinView(
            uiState = PinViewUiState(
                pinCodeMap = state.pinCodeMap,
                enabled = !state.isLoading && !state.isVerificationError && state.pinViewEnabled,
                readOnly = false,
                isError = state.pinViewIsError,
                onPinEnter = state.onPinEnter,
                onChangePin = state.onChangePin
            )
        )
        
        Spacer(modifier = Modifier.height(padding))
        
        // The extra 8 dp of horizontal padding adds to the column's 16 dp, so the attempts text is
        // inset 24 dp on each side.
        Text(
            modifier = Modifier
                .padding(
                    paddingValues = PaddingValues(
                        horizontal = paddingSmall,
                        vertical = 0.dp
                    )
                )
                .fillMaxWidth()
                .testTagAndId(tag = "PhoneConfirmScreen.Text.Attempts"),
            text = state.confirmCodeAttemptsText,
            style = AppThemeParam.typography.footnote,
            color = AppThemeParam.colors.textSecondary,
            textAlign = TextAlign.Center
        )
        
        Spacer(modifier = Modifier.height(36.dp))
        
        // A null btnResendUiState removes the resend button entirely; its title, enabled or
        // loading state and click handler all come from the state.
        state.btnResendUiState?.let { btnUiState ->
            Button(
                ButtonStateUI(
                    text = btnUiState.title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTagAndId(tag = "PhoneConfirmScreen.Button.ResendCode"),
                    size = ButtonSize.XL,
                    style = ButtonStyle.FILL,
                    state = btnUiState.btnState,
                    onClick = btnUiState.onClick
                )
            )
        }
        // The support card follows the resend button with no spacer between them, and its click
        // opens whatever onClickChat does in the view model.
        if (state.isShowSupportCard) {
            SupportCard(
                label = stringResource(R.string.verify_phone_confirm_support_card_title),
                caption = stringResource(R.string.verify_phone_confirm_support_card_message),
                onClick = state.onClickChat
            )
        }
    }
}

/**
 * Each preview function carries four annotations in one group: 360 dp and 600 dp widths check
 * narrow and wide layouts, and the fa locale checks right-to-left layout.
 */
@Preview(
    group = "PhoneConfirmScreen",
    widthDp = 360,
    locale = "ru", name = "small ru"
)
@Preview(
    group = "PhoneConfirmScreen",
    locale = "fa", name = "fa"
)
@Preview(
    group = "PhoneConfirmScreen",
    locale = "ru", name = "ru"
)
@Preview(
    group = "PhoneConfirmScreen",
    widthDp = 600,
    locale = "ru", name = "large ru"
)
@Composable
private fun TestPhoneConfirmScreenPhoneSupport() {
    AppTheme {
    }
}

@Preview(
    group = "PhoneConfirmScreen",
    widthDp = 360,
    locale = "ru", name = "small ru"
)
@Preview(
    group = "PhoneConfirmScreen",
    locale = "fa", name = "fa"
)
@Preview(
    group = "PhoneConfirmScreen",
    locale = "ru", name = "ru"
)
@Preview(
    group = "PhoneConfirmScreen",
    widthDp = 600,
    locale = "ru", name = "large ru"
)
@Composable
private fun TestPhoneConfirmScreenPhone() {
    AppTheme {
    }
}

@Preview(
    group = "PhoneConfirmScreen",
    widthDp = 360,
    locale = "ru", name = "small ru"
)
@Preview(
    group = "PhoneConfirmScreen",
    locale = "fa", name = "fa"
)
@Preview(
    group = "PhoneConfirmScreen",
    locale = "ru", name = "ru"
)
@Preview(
    group = "PhoneConfirmScreen",
    widthDp = 600,
    locale = "ru", name = "large ru"
)
@Composable
private fun TestPhoneConfirmScreenSms() {
    AppTheme {
    }
}

@Preview(
    group = "PhoneConfirmScreen",
    widthDp = 360,
    locale = "ru", name = "small ru"
)
@Preview(
    group = "PhoneConfirmScreen",
    locale = "fa", name = "fa"
)
@Preview(
    group = "PhoneConfirmScreen",
    locale = "ru", name = "ru"
)
@Preview(
    group = "PhoneConfirmScreen",
    widthDp = 600,
    locale = "ru", name = "large ru"
)
@Composable
private fun TestPhoneConfirmScreenError() {
    AppTheme {
    }
}
