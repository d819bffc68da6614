/*
 * Shows the full-registration form: first and last name inputs, a phone card, an agreement
 * checkbox whose text holds a clickable terms link, and two buttons pinned to the bottom. Every
 * value and callback comes from a single FullRegistrationScreenUiState collected from
 * FullRegistrationScreenVM. The composables only read that state and pass user events to its
 * lambdas. ScreenContainerV2 takes the loading flag and back handler from the state, and
 * UnknownErrorBlock is layered over the form. Button click handlers come from small factory
 * functions and are remembered, so a new lambda is built only when the state or focus manager
 * changes.
 */
package com.valvonix.feature.account.presentation.full_registration

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.valvonix.feature.common.presentation.ui.screen_container.ScreenContainerV2
import com.valvonix.feature.common.presentation.ui.view.UnknownErrorBlock
import com.valvonix.feature.phonecard.presentation.ui.view.PhoneDropDownCard
import com.valvonix.feature.phonecard.presentation.ui.view.PhoneDropDownCardOuterUiState
import com.valvonix.resource.R
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.button.Button
import com.valvonix.uikit.design_system.view.button.ButtonSize
import com.valvonix.uikit.design_system.view.button.ButtonState
import com.valvonix.uikit.design_system.view.button.ButtonStateUI
import com.valvonix.uikit.design_system.view.button.ButtonStyle
import com.valvonix.uikit.design_system.view.check_box.CheckBox
import com.valvonix.uikit.design_system.view.check_box.CheckBoxState
import com.valvonix.uikit.design_system.view.check_box.CheckBoxStateUI
import com.valvonix.uikit.design_system.view.input.Input
import com.valvonix.uikit.design_system.view.input.state.InputSize
import com.valvonix.uikit.design_system.view.input.state.InputUiState
import com.valvonix.uikit.design_system.view.phone_drop_down.state.PhoneDropDownSize
import com.valvonix.uikit.utils.testTagAndId
import com.valvonix.uikit.design_system.view.nav_bar.NavBar
import com.valvonix.uikit.design_system.view.nav_bar.NavBarIconState
import com.valvonix.uikit.design_system.view.nav_bar.NavBarTitleState

@Composable
fun FullRegistrationScreen() {
    // remember keeps one VM across recompositions, but a new one is created whenever this
    // composable leaves and re-enters composition, including after a configuration change.
    val viewModel = remember { FullRegistrationScreenVM() }
    val uiState = viewModel.uiStateFlow.collectAsState()
    // Reading the value here makes this whole function recompose on every emitted state.
    val currentState = uiState.value
    ScreenContainerV2(
        loading = currentState.inProgress,
        onBack = currentState.onBack
    ) {
        FullRegistrationScreenContent(state = currentState)
    }
}

@Composable
private fun FullRegistrationScreenContent(state: FullRegistrationScreenUiState) {
    Scaffold(
        modifier = Modifier.statusBarsPadding(),
        topBar = { renderNavBar() },
        containerColor = AppThemeParam.colors.backgroundPrimary,
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
        content = { paddingValues ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .consumeWindowInsets(paddingValues)
            ) {
                // Children of the Box stack in order, so the error block is drawn on top of the
                // form.
                MainBlock(state)
                UnknownErrorBlock(state.isError)
            }
        }
    )
}

@Composable
private fun MainBlock(state: FullRegistrationScreenUiState) {
    // Used as contentPadding for the two inputs and as outer padding around the phone card and
    // checkbox, giving every row 16dp side margins.
    val localPadding = PaddingValues(horizontal = 16.dp)
    val focusManager = LocalFocusManager.current

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // The scrolling column fills the whole Box and the button column further down is drawn in
        // the same Box, so the two overlap; this column reserves no space at its bottom for the
        // buttons.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(16.dp))

            Input(
                uiState = InputUiState.InputText(
                    value = state.firstName,
                    onValueChange = state.onChangeFirstName,
                    contentPadding = localPadding,
                    size = InputSize.L,
                    label = stringResource(R.string.first_name),
                    supportingText = state.firstNameError.takeIf { it.isNotEmpty() },
                    isError = state.firstNameIsError,
                    enabled = state.enabled,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Next
                    )
                )
            )

            Spacer(modifier = Modifier.height(24.dp))

            Input(
                uiState = InputUiState.InputText(
                    value = state.lastName,
                    onValueChange = state.onChangeLastName,
                    contentPadding = localPadding,
                    size = InputSize.L,
                    label = stringResource(R.string.last_name),
                    supportingText = state.lastNameError.takeIf { it.isNotEmpty() },
                    isError = state.lastNameIsError,
                    enabled = state.enabled,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Next
                    )
                )
            )

            Spacer(modifier = Modifier.height(24.dp))

            Box(modifier = Modifier.padding(localPadding)) {
                PhoneDropDownCard(
                    uiState = PhoneDropDownCardOuterUiState(
                        enabled = state.enabled,
                        isShowInvalidPhoneNumberError = state.isShowInvalidPhoneNumberError,
                        isShowPhoneNumberError = state.isShowPhoneNumberError,
                        isShowNextFocus = state.isShowPartnerCodeEnter,
                        size = PhoneDropDownSize.L,
                        onPhoneChanged = state.onPhoneChanged,
                        onCountryCodeChanged = state.onCountryCodeChanged,
                    )
                )
            }

            Spacer(modifier = Modifier.height(16.dp))

            Box(modifier = Modifier.padding(localPadding)) {
                // Agreement text with the terms link made clickable
                val text = buildAnnotatedString {
                    val termsLink = stringResource(R.string.terms_link)
                    // termsText is the formatted sentence with termsLink substituted into it, so
                    // the link text appears inside the full agreement text.
                    val termsText = stringResource(R.string.registration_terms_text, termsLink)
                    // The headline color is applied to the whole sentence; the link style added
                    // below overrides it only over the link's range.
                    withStyle(SpanStyle(color = AppThemeParam.colors.textHeadline)) {
                        append(termsText)
                    }
                    val linkStyles = TextLinkStyles(
                        style = SpanStyle(color = AppThemeParam.colors.accentBranded)
                    )
                    // Keyed on state, so the listener, and the onClickTerms it calls, are replaced
                    // whenever a new state object arrives.
                    val listener = remember(state) {
                        LinkInteractionListener { state.onClickTerms() }
                    }
                    addLink(
                        LinkAnnotation.Clickable("", linkStyles, listener),
                        termsText.indexOf(termsLink),
                        termsText.indexOf(termsLink) + termsLink.length
                    )
                }

                CheckBox(
                    uiState = CheckBoxStateUI(
                        state = CheckBoxState.DEFAULT,
                        type = state.agreementChecked,
                        onClick = state.onAgreementCheck,
                        text = text,
                        maxLines = Int.MAX_VALUE,
                        paddingValues = PaddingValues(vertical = 8.dp)
                    )
                )
            }
        }

        // Pinned to the bottom of the Box with a 48dp bottom margin, independent of the scroll
        // position above.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(start = 16.dp, end = 16.dp, bottom = 48.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Button(
                buttonStateUI = ButtonStateUI(
                    text = stringResource(R.string.restricted_user_btn_get_access),
                    modifier = Modifier.fillMaxWidth().testTagAndId("FullRegistrationScreen.Button.GetFullAccess"),
                    size = ButtonSize.XL,
                    style = ButtonStyle.FILL,
                    state = state.getFullAccessState,
                    onClick = remember(focusManager, state) {
                        getFullAccessAction(focusManager, state)
                    }
                )
            )

            Spacer(modifier = Modifier.height(16.dp))

            Button(
                buttonStateUI = ButtonStateUI(
                    text = stringResource(R.string.stay_demo_access),
                    modifier = Modifier.fillMaxWidth().testTagAndId("FullRegistrationScreen.Button.StayDemoAccess"),
                    size = ButtonSize.XL,
                    style = ButtonStyle.TRANSPARENT,
                    state = ButtonState.DEFAULT,
                    onClick = remember(state, focusManager) {
                        stayDemoAccessAction(state, focusManager)
                    }
                )
            )
        }
    }
}

/**
 * Clears focus before forwarding the click, so the text fields lose focus before the VM handles
 * the request.
 */
private fun getFullAccessAction(
    manager: FocusManager,
    state: FullRegistrationScreenUiState,
): () -> Unit {
    return {
        manager.clearFocus()
        state.onClickGetFullAccess()
    }
}

/**
 * Runs onClickStayDemoAccess, then clears focus, then calls onBack, so the demo choice is reported
 * before navigating back.
 */
private fun stayDemoAccessAction(
    state: FullRegistrationScreenUiState,
    manager: FocusManager,
): () -> Unit {
    return {
        state.onClickStayDemoAccess()
        manager.clearFocus()
        state.onBack()
    }
}

/**
 * Shows only a title with no icon; back handling comes from ScreenContainerV2's onBack.
 */
@Composable
private fun renderNavBar() {
    NavBar(
        iconState = NavBarIconState.None,
        titleState = NavBarTitleState.Texts(
            title = stringResource(id = R.string.full_registration)
        )
    )
}
