/*
 * Renders the screen for entering a new phone number. The public composable creates a view model
 * bound to the composition's coroutine scope, collects its UI state flow, and passes each snapshot
 * to a stateless internal overload, which the previews also call with a fixed state. That overload
 * builds a scaffold with a back-arrow nav bar and a body that stacks a centred subtitle, a phone
 * card and a send button. User input goes back to the view model only through callbacks carried in
 * the state. An error block is layered over the body and driven by the state's error flag.
 */
package com.valvonix.feature.profile.presentation.ui.phone.new_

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
import com.valvonix.feature.common.presentation.ui.view.UnknownErrorBlock
import com.valvonix.feature.phonecard.presentation.ui.view.PhoneDropDownCard
import com.valvonix.feature.phonecard.presentation.ui.view.PhoneDropDownCardOuterUiState
import com.valvonix.feature.profile.R
import com.valvonix.uikit.design_system.theme.AppTheme
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.button.Button
import com.valvonix.uikit.design_system.view.button.ButtonSize
import com.valvonix.uikit.design_system.view.button.ButtonState
import com.valvonix.uikit.design_system.view.button.ButtonStateUI
import com.valvonix.uikit.design_system.view.button.ButtonStyle
import com.valvonix.uikit.design_system.view.nav_bar.NavBar
import com.valvonix.uikit.design_system.view.nav_bar.NavBarIconState
import com.valvonix.uikit.design_system.view.nav_bar.NavBarTitleState
import com.valvonix.uikit.utils.testTagAndId

@Composable
fun PhoneNewScreen() {
    val scope = rememberCoroutineScope()
    // With no keys, remember keeps one view model for as long as this composable stays in
    // composition; the scope it receives is cancelled when the composable leaves.
    val vm = remember { PhoneNewScreenVM(scope) }
    // Reading value during composition subscribes to the flow, so each new emitted state
    // recomposes the whole screen.
    val state = vm.uiStateFlow.collectAsState().value
    // The container's back handling and the nav bar arrow both end up calling the same onBack from
    // the current state.
    ScreenContainerV2(onBack = state.onBack) {
        PhoneNewScreen(state)
    }
}

@Composable
internal fun PhoneNewScreen(state: PhoneNewScreenUiState) {
    Scaffold(
        modifier = Modifier
            .systemBarsPadding()
            .fillMaxSize(),
        topBar = { buildTopBar(state) },
        containerColor = AppThemeParam.colors.backgroundPrimary
    ) { paddingValues ->
        buildScaffoldContent(state, paddingValues)
    }
}

@Composable
private fun buildTopBar(state: PhoneNewScreenUiState) {
    // Keyed on the whole state, so a new lambda is built whenever any state field changes; that
    // keeps the arrow calling the newest onBack rather than one captured from an earlier state.
    val onBack = remember(state) { { state.onBack() } }
    NavBar(
        iconState = NavBarIconState.Arrow(onBack),
        titleState = NavBarTitleState.Texts(
            stringResource(R.string.new_phone_title)
        )
    )
}

@Composable
private fun buildScaffoldContent(state: PhoneNewScreenUiState, paddingValues: PaddingValues) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues),
        contentAlignment = Alignment.TopStart
    ) {
        MainBlock(state)
        // Declared after MainBlock in the same Box, so when isError is true it is drawn on top of
        // the form.
        UnknownErrorBlock(state.isError)
    }
}

@Composable
private fun MainBlock(state: PhoneNewScreenUiState) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                horizontal = 16.dp,
                vertical = 0.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(Modifier.height(16.dp))
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .testTagAndId("PhoneNewScreen.Text.Subtitle"),
            text = stringResource(R.string.phone_number_description),
            textAlign = TextAlign.Center,
            style = AppThemeParam.typography.subheadSemiBold,
            color = AppThemeParam.colors.textPrimary,
        )

        Spacer(Modifier.height(16.dp))

        // Enabled and invalid-number flags come straight from the state, while the third flag is
        // always false on this screen; phone and country code edits reach the view model only
        // through the two callbacks.
        PhoneDropDownCard(
            PhoneDropDownCardOuterUiState(
                state.enabled,
                state.isShowInvalidPhoneNumberError,
                false,
                onPhoneChanged = state.onPhoneChanged,
                onCountryCodeChanged = state.onCountryCodeChanged
            )
        )

        Spacer(Modifier.height(36.dp))

        Button(
            ButtonStateUI(
                text = stringResource(R.string.send),
                modifier = Modifier
                    .fillMaxWidth()
                    .testTagAndId("PhoneNewScreen.Button.Send"),
                size = ButtonSize.XL,
                style = ButtonStyle.FILL,
                state = if (state.isBtnSendLoading) ButtonState.LOAD else ButtonState.DEFAULT,
                onClick = state.onClickSend
            )
        )
    }
}

/**
 * The previews cover ru and fa, the latter right-to-left, at default width, plus ru at 360 dp and
 * 600 dp to check narrow and wide layouts.
 */
@Preview(group = "PhoneNewScreen", locale = "ru", name = "ru")
@Preview(group = "PhoneNewScreen", locale = "fa", name = "fa")
@Preview(group = "PhoneNewScreen", locale = "ru", name = "small ru", widthDp = 360)
@Preview(group = "PhoneNewScreen", locale = "ru", name = "large ru", widthDp = 600)
@Composable
private fun TestPhoneNewScreen() {
    AppTheme {
        // Calls the stateless overload, so no view model or coroutine scope is created for
        // previews.
        PhoneNewScreen(testPhoneNewScreenUiState)
    }
}
