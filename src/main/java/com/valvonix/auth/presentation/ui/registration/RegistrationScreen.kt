/*
 * Builds the Compose registration form and connects it to a view model. The stateful
 * RegistrationScreen collects the view model's UI state and reports keyboard visibility to it. It
 * also ties a GoogleSSOService's lifetime to the composition and wraps the stateless overload in
 * ScreenContainerV2. The stateless overload adds the nav bar scaffold and the error overlay, and
 * MainBlock lays out the fields. Which fields appear depends on two flags, isShowGoogleAuth and
 * isShowPartnerCodeEnter. Data flows one way, from view model to state to UI, and user input
 * returns only through the lambdas carried in RegistrationScreenUiState.
 */
package com.valvonix.auth.presentation.ui.registration

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.valvonix.auth.R
import com.valvonix.auth.presentation.service.GoogleSSOService
import com.valvonix.auth.presentation.ui.registration.dropdown_above.DropdownHints
import com.valvonix.auth.presentation.ui.registration.dropdown_above.DropdownHintsUiState
import com.valvonix.feature.common.core.ext.compatibleImePadding
import com.valvonix.feature.common.presentation.ui.bottom_nav_bar.BottomNavBarOuterUiState
import com.valvonix.feature.common.presentation.ui.screen_container.ScreenContainerV2
import com.valvonix.feature.common.presentation.ui.view.UnknownErrorBlock
import com.valvonix.feature.phonecard.presentation.ui.view.PhoneDropDownCard
import com.valvonix.feature.phonecard.presentation.ui.view.PhoneDropDownCardOuterUiState
import com.valvonix.uikit.design_system.theme.AppTheme
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.button.Button
import com.valvonix.uikit.design_system.view.button.ButtonSize
import com.valvonix.uikit.design_system.view.button.ButtonState
import com.valvonix.uikit.design_system.view.button.ButtonStateUI
import com.valvonix.uikit.design_system.view.button.ButtonStyle
import com.valvonix.uikit.design_system.view.button.sso.ButtonSSO
import com.valvonix.uikit.design_system.view.button.sso.ButtonSSOStateUI
import com.valvonix.uikit.design_system.view.check_box.CheckBox
import com.valvonix.uikit.design_system.view.check_box.CheckBoxState
import com.valvonix.uikit.design_system.view.check_box.CheckBoxStateUI
import com.valvonix.uikit.design_system.view.chips.ChipsSizeState
import com.valvonix.uikit.design_system.view.chips.ChipsView
import com.valvonix.uikit.design_system.view.chips.ChipsViewUiState
import com.valvonix.uikit.design_system.view.input.Input
import com.valvonix.uikit.design_system.view.input.state.InputSize
import com.valvonix.uikit.design_system.view.input.state.InputUiState
import com.valvonix.uikit.design_system.view.nav_bar.NavBar
import com.valvonix.uikit.design_system.view.nav_bar.NavBarIconState
import com.valvonix.uikit.design_system.view.nav_bar.NavBarTitleState
import com.valvonix.uikit.design_system.view.phone_drop_down.state.PhoneDropDownSize
import com.valvonix.uikit.utils.testTagAndId

/**
 * Stateful entry point that obtains RegistrationScreenVM through viewModel(), so the instance is
 * scoped to the current ViewModelStoreOwner and is reused across recompositions. The opt-in is
 * needed because WindowInsets.isImeVisible is an experimental layout API.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun RegistrationScreen() {
    val context = LocalContext.current
    val vm: RegistrationScreenVM = viewModel()
    // collectAsState subscribes to the flow, and reading .value here makes the whole screen
    // recompose whenever the view model emits a new RegistrationScreenUiState.
    val state = vm.uiStateFlow.collectAsState().value
    // This is read during composition, so a change in keyboard visibility recomposes this function
    // and feeds the LaunchedEffect key below.
    val isShowKeyboard = WindowInsets.isImeVisible
    // The Unit key runs this effect once per entry into the composition. The service is created
    // with the current context and stopped in dispose when the screen leaves, so its lifetime
    // matches the screen.
    DisposableEffect(Unit) {
        val googleSSOService = GoogleSSOService(context)
        return@DisposableEffect object : DisposableEffectResult {
            override fun dispose() {
                googleSSOService.stop()
            }
        }
    }
    // Keyed on visibility, this effect relaunches on every show/hide flip and also runs once on
    // first composition with the initial value. The view model therefore sees each state and not
    // only changes after the first.
    LaunchedEffect(isShowKeyboard) {
        vm.onKeyboardChangeShow(isShowKeyboard)
    }
    // The container receives the loading flag and back handler from the same state snapshot that
    // the content below renders.
    ScreenContainerV2(
        state = BottomNavBarOuterUiState(false),
        loading = state.isLoading,
        onBack = state.onBack
    ) {
        // Overload resolution picks the stateless RegistrationScreen(state) here because an
        // argument is passed, so this is not recursion.
        RegistrationScreen(state)
    }
}

/**
 * Stateless overload that depends only on the UI state, so the preview can render it with
 * testRegistrationScreenUiState and no view model.
 */
@Composable
internal fun RegistrationScreen(state: RegistrationScreenUiState) {
    // The focus manager is read once here and passed into MainBlock, so the email hint click, the
    // create button and the dispose effect all clear focus through the same instance.
    val focusManager = LocalFocusManager.current
    // systemBarsPadding on the modifier, together with zero contentWindowInsets, means the system
    // bar insets are applied once and Scaffold does not add them a second time. Keyboard insets
    // are handled separately in MainBlock.
    Scaffold(
        modifier = Modifier.systemBarsPadding(),
        topBar = {
            NavBar(
                iconState = NavBarIconState.Arrow(
                    onClick = { state.onBack() }
                ),
                titleState = NavBarTitleState.Texts(
                    stringResource(id = R.string.registration)
                )
            )
        },
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
        containerColor = AppThemeParam.colors.backgroundPrimary
    ) {
        // padding(it) applies the Scaffold's inner padding, which keeps the content below the top
        // NavBar.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(it)
                .background(AppThemeParam.colors.backgroundPrimary),
            contentAlignment = Alignment.TopStart
        ) {
            MainBlock(
                state = state,
                focusManager = focusManager
            )
            // The error block is declared after MainBlock inside the same Box, so it is drawn on
            // top of the form when state.isError is set.
            UnknownErrorBlock(state.isError)
        }
    }
}

/**
 * Lays out the scrollable registration form. Its two modes are email-only with Google SSO
 * (isShowGoogleAuth) and the full form with name, phone and agreement. In both modes a partner
 * code field can be toggled on, and the create-account button stays at the end.
 */
@Composable
private fun MainBlock(
    state: RegistrationScreenUiState,
    focusManager: FocusManager
) {
    // One shared 16dp horizontal inset keeps every element aligned. Inputs receive it as
    // contentPadding, and the other elements receive it through Modifier.padding.
    val padding = PaddingValues(horizontal = 16.dp)
    val context = LocalContext.current
    val activity = LocalActivity.current
    // When MainBlock leaves the composition, for example on navigation away, focus is cleared and
    // the soft keyboard is hidden so it does not stay open over the next screen.
    DisposableEffect(Unit) {
        return@DisposableEffect object : DisposableEffectResult {
            override fun dispose() {
                focusManager.clearFocus()
                // hide keyboard
                context.getSystemService(Context.INPUT_METHOD_SERVICE).let {
                    val imm = it as InputMethodManager
                    // The decor view is the fallback when no view holds focus, so a window token
                    // can still be supplied. If there is no activity, view and its token are null.
                    val view = activity?.currentFocus ?: activity?.window?.decorView
                    imm.hideSoftInputFromWindow(view?.windowToken, 0)
                }
            }
        }
    }
    // The form scrolls vertically, and compatibleImePadding is applied after verticalScroll so its
    // padding wraps the scrolling area.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .compatibleImePadding(),
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            modifier = Modifier
                .padding(padding)
                .padding(top = 5.dp, bottom = 6.dp)
                .testTagAndId("RegistrationScreen.Text.ChooseText"),
            text = stringResource(R.string.tab_desc),
            color = AppThemeParam.colors.textSecondary,
            textAlign = TextAlign.Start,
            style = AppThemeParam.typography.callout
        )
        // The chips are built from state.chips, and taps are reported by id through onClickById to
        // state.onClickChipItem.
        ChipsView(
            uiState = ChipsViewUiState(
                chips = state.chips,
                size = ChipsSizeState.M,
                onClickById = state.onClickChipItem
            )
        )
        Spacer(modifier = Modifier.height(4.dp))
        // The name fields appear only in the full form, and they are hidden while the Google
        // sign-in option is shown.
        if (!state.isShowGoogleAuth) {
            // Each Input maps an empty description to null, so an empty string shows no supporting
            // line at all. A non-empty string is shown, styled as an error when firstNameIsError
            // is true.
            Input(
                uiState = InputUiState.InputText(
                    value = state.firstName,
                    onValueChange = state.onChangeFirstName,
                    contentPadding = padding,
                    label = stringResource(R.string.first_name),
                    supportingText = state.firstNameDescription
                        .let { if (it.isNotEmpty()) it else null },
                    isError = state.firstNameIsError,
                    enabled = state.enabled,
                    size = InputSize.L,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Next
                    ),
                    onFocusChange = state.onFocusChangeFirstName
                )
            )
            Spacer(modifier = Modifier.height(24.dp))
            Input(
                uiState = InputUiState.InputText(
                    value = state.lastName,
                    onValueChange = state.onChangeLastName,
                    contentPadding = padding,
                    label = stringResource(R.string.last_name),
                    supportingText = state.lastNameDescription
                        .let { if (it.isNotEmpty()) it else null },
                    isError = state.lastNameIsError,
                    enabled = state.enabled,
                    size = InputSize.L,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Next
                    ),
                    onFocusChange = state.onFocusChangeLastName
                )
            )
            Spacer(modifier = Modifier.height(24.dp))
        }
        // The email Input is the anchor for a hint dropdown. The dropdown opens only when the view
        // model flag is set and the typed email has a non-whitespace character, so "" or " " keeps
        // it closed.
        DropdownHints(
            dropdownHintsUiState = DropdownHintsUiState(
                expanded = state.isDropdownHintsShow && state.email.isNotBlank(),
                currentText = state.email,
                items = state.emailHintList,
                position = state.dropdownPosition,
                horizontalPaddingValue = padding,
                onItemClick = {
                    state.onEmailHintClick(it)
                    focusManager.clearFocus(true)
                },
                modifier = Modifier,
                maxHeight = 166.dp,
                gap = 0.dp,
                anchor = {
                    Input(
                        uiState = InputUiState.InputText(
                            value = state.email,
                            onValueChange = state.onChangeEmail,
                            contentPadding = padding,
                            label = stringResource(R.string.email_hint),
                            supportingText = state.emailDescription
                                .let { if (it.isNotEmpty()) it else null },
                            isError = state.emailIsError,
                            enabled = state.enabled,
                            size = InputSize.L,
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Email,
                                imeAction = if (state.isShowGoogleAuth && !state.isShowPartnerCodeEnter) {
                                    // Done is used when email is the last text field, which
                                    // happens in Google mode while the partner code field is
                                    // hidden. In every other case Next moves on to the phone card
                                    // or the partner code.
                                    ImeAction.Done
                                } else {
                                    ImeAction.Next
                                }
                            ),
                            onFocusChange = state.onFocusChangeEmail
                        )
                    )
                }
            )
        )
        // In Google mode an "or" separator and the SSO button replace the name, phone and
        // agreement sections, and the click is forwarded to state.onClickGoogleSSO.
        if (state.isShowGoogleAuth) {
            Spacer(modifier = Modifier.height(16.dp))
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(R.string.or),
                    textAlign = TextAlign.Center,
                    style = AppThemeParam.typography.callout.copy(
                        color = AppThemeParam.colors.textSecondary
                    )
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            ButtonSSO(
                uiState = ButtonSSOStateUI(
                    modifier = Modifier
                        .padding(padding)
                        .fillMaxWidth(),
                    onClick = state.onClickGoogleSSO
                )
            )
        }
        // The phone card appears only in the full form. It reports phone and country code changes
        // separately, and isShowNextFocus is tied to whether a partner code field follows it.
        if (!state.isShowGoogleAuth) {
            Spacer(modifier = Modifier.height(24.dp))
            Box(
                modifier = Modifier.padding(padding)
            ) {
                PhoneDropDownCard(
                    uiState = PhoneDropDownCardOuterUiState(
                        enabled = state.enabled,
                        isShowInvalidPhoneNumberError = state.isShowInvalidPhoneNumberError,
                        isShowPhoneNumberError = state.isShowPhoneNumberError,
                        isShowNextFocus = state.isShowPartnerCodeEnter,
                        size = PhoneDropDownSize.L,
                        onPhoneChanged = state.onPhoneChanged,
                        onCountryCodeChanged = state.onCountryCodeChanged,
                        onFocusChange = state.onFocusChangePhone
                    )
                )
            }
        }
        if (state.isShowPartnerCodeEnter) {
            Spacer(modifier = Modifier.height(24.dp))
            Input(
                uiState = InputUiState.InputText(
                    value = state.partnerCode,
                    onValueChange = state.onChangePartnerCode,
                    contentPadding = padding,
                    label = stringResource(R.string.promo_code),
                    supportingText = state.partnerCodeDescription
                        .let { if (it.isNotEmpty()) it else null },
                    isError = state.partnerCodeIsError,
                    enabled = state.enabled,
                    size = InputSize.L,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Done
                    ),
                    onFocusChange = state.onFocusChangePartnerCode
                )
            )
        } else {
            // The ghost button only asks the view model to turn on isShowPartnerCodeEnter, and the
            // next state emission then swaps it for the input above.
            Spacer(modifier = Modifier.height(8.dp))
            Button(
                buttonStateUI = ButtonStateUI(
                    text = stringResource(R.string.i_have_a_promo_code),
                    modifier = Modifier
                        .padding(padding)
                        .testTagAndId("RegistrationScreen.Button.PartnerCode"),
                    size = ButtonSize.L,
                    onClick = { state.onClickShowPartnerCodeBtn() },
                    style = ButtonStyle.GHOST,
                    state = ButtonState.DEFAULT
                )
            )
        }
        // The terms agreement checkbox is part of the full form only, and its checked type comes
        // from state.agreementChecked.
        if (!state.isShowGoogleAuth) {
            Spacer(modifier = Modifier.height(16.dp))
            Box(
                modifier = Modifier.padding(padding)
            ) {
                val checkBoxPadding = PaddingValues(horizontal = 0.dp, vertical = 8.dp)
                CheckBox(
                    uiState = CheckBoxStateUI(
                        state = CheckBoxState.DEFAULT,
                        type = state.agreementChecked,
                        text = AnnotatedString
                            .Builder()
                            .apply {
                                val termsText = stringResource(R.string.terms_link)
                                val fullText = stringResource(
                                    R.string.registration_terms_text,
                                    termsText
                                )
                                // The whole sentence is appended in the headline color first, and
                                // the link's own style then recolors only the addLink range.
                                withStyle(SpanStyle(color = AppThemeParam.colors.textHeadline)) {
                                    append(fullText)
                                }
                                // The link is a Clickable annotation and not a URL, so a tap only
                                // calls state.onClickTerms and leaves navigation to the view
                                // model.
                                addLink(
                                    clickable = LinkAnnotation.Clickable(
                                        tag = "",
                                        linkInteractionListener = {
                                            state.onClickTerms()
                                        },
                                        styles = TextLinkStyles(
                                            style = SpanStyle(color = AppThemeParam.colors.accentBranded)
                                        )
                                    ),
                                    fullText.indexOf(termsText),
                                    fullText.indexOf(termsText) + termsText.length
                                )
                            }.toAnnotatedString(),
                        onClick = state.onAgreementCheck,
                        maxLines = Int.MAX_VALUE,
                        paddingValues = checkBoxPadding
                    )
                )
            }
        }
        Spacer(modifier = Modifier.height(24.dp))
        Spacer(modifier = Modifier.weight(1f))
        // The button's enabled or disabled look comes entirely from state.createAccountBtnState,
        // which the view model computes.
        Button(
            buttonStateUI = ButtonStateUI(
                state = state.createAccountBtnState,
                text = stringResource(R.string.create_account),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(padding)
                    .testTagAndId("RegistrationScreen.Button.CreateAccount"),
                onClick = {
                    focusManager.clearFocus()
                    state.onClickCreateAccountBtn()
                },
                style = ButtonStyle.FILL,
                size = ButtonSize.XL
            )
        )
        Spacer(modifier = Modifier.height(24.dp))
    }
}

/**
 * Four previews render the same test state in Russian and in Persian, which is a right-to-left
 * locale, plus narrow (360dp) and wide (600dp) layouts to check wrapping and alignment.
 */
@Preview(
    group = "RegistrationScreen",
    locale = "ru",
    name = "ru"
)
@Preview(
    group = "RegistrationScreen",
    locale = "fa",
    name = "fa"
)
@Preview(
    group = "RegistrationScreen",
    locale = "ru",
    name = "small ru",
    widthDp = 360
)
@Preview(
    group = "RegistrationScreen",
    locale = "ru",
    name = "large ru",
    widthDp = 600
)
/**
 * Renders the stateless overload inside AppTheme with testRegistrationScreenUiState, so no view
 * model or GoogleSSOService is created in the preview.
 */
@Composable
private fun TestRegistrationScreen() {
    AppTheme {
        RegistrationScreen(
            state = testRegistrationScreenUiState
        )
    }
}
