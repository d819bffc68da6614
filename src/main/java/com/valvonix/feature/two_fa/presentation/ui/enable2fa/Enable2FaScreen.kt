/*
 * Renders the manual two-factor setup screen as three step cards: a tappable first step, a
 * read-only secret key with a copy button, and a numeric code input with an info link and a
 * turn-on button. Enable2faScreen gets a view model scoped to the workflow, collects its uiState
 * flow and passes both the model and each state snapshot to Enable2FaScreenContent. The content
 * composable keeps no business state of its own. Every user action goes to the view model as a
 * method call: back, first-card tap, code edits, focus, the info sheet and the enable request. The
 * view model's state then drives the key, code, error text and button states. Clipboard, focus,
 * soft keyboard and scroll position are handled locally, and an opening keyboard scrolls the form
 * to its end.
 */
package com.valvonix.feature.two_fa.presentation.ui.enable2fa

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.valvonix.feature.common.presentation.ui.screen_container.ScreenContainerV2
import com.valvonix.feature.two_fa.R
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.button.Button
import com.valvonix.uikit.design_system.view.button.ButtonSize
import com.valvonix.uikit.design_system.view.button.ButtonState
import com.valvonix.uikit.design_system.view.button.ButtonStateUI
import com.valvonix.uikit.design_system.view.button.ButtonStyle
import com.valvonix.uikit.design_system.view.card.Card
import com.valvonix.uikit.design_system.view.card.CardUiState
import com.valvonix.uikit.design_system.view.input.Input
import com.valvonix.uikit.design_system.view.input.state.InputSize
import com.valvonix.uikit.design_system.view.input.state.InputUiState
import com.valvonix.uikit.design_system.view.nav_bar.NavBar
import com.valvonix.uikit.design_system.view.nav_bar.NavBarIconState
import com.valvonix.uikit.design_system.view.nav_bar.NavBarTitleState
import com.valvonix.uikit.utils.Keyboard
import com.valvonix.uikit.utils.keyboardAsMutableState
import com.valvonix.uikit.utils.testTagAndId

/**
 * Entry point. credentialsUrl and workflowId reach only the view model factory, and workflowId
 * also builds the view model key.
 */
@Composable
fun Enable2faScreen(
    credentialsUrl: String,
    workflowId: String,
) {
    // The key separates instances by workflow. Workflows "a" and "b" give "Enable2FaScreenVM-a"
    // and "Enable2FaScreenVM-b", so a new workflow never reuses another's secret, code or button
    // states. The factory lambda runs only when the store has no model under that key, so a later
    // call with a new credentialsUrl but the same workflowId keeps the first instance and its URL.
    val vm: Enable2FaScreenVM = viewModel(
        key = "Enable2FaScreenVM-$workflowId",
    ) {
        Enable2FaScreenVM(credentialsUrl, workflowId)
    }
    // Each emission of the view model's flow recomposes this screen with the new snapshot, which
    // is handed down unchanged.
    val uiState by vm.uiState.collectAsState()
    // System back goes through the container to clickBack, the same handler the nav bar arrow
    // calls, so both exits behave alike.
    ScreenContainerV2(
        onBack = vm::clickBack,
    ) {
        Enable2FaScreenContent(vm, uiState)
    }
}

/**
 * Reads only the given state snapshot and forwards every event to vm, so any state change must go
 * through the view model to appear here.
 */
@Composable
private fun Enable2FaScreenContent(
    vm: Enable2FaScreenVM,
    state: Enable2FaUiState
) {
    // The clipboard is used only by the copy button, and the focus manager and keyboard controller
    // only by the turn-on button.
    val clipboardManager = LocalClipboardManager.current
    val scrollState = rememberScrollState()
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current

    // Delegated read of the keyboard state, so the LaunchedEffect below is keyed on its current
    // value and restarts each time it changes.
    val keyboard by keyboardAsMutableState()
    // Scroll down so the code input stays visible above the keyboard
    LaunchedEffect(keyboard) {
        if (keyboard == Keyboard.Opened) {
            // The target is in pixels and the scroll is held within 0..maxValue, so when the
            // content scrolls by less than 999 px this lands exactly at the bottom. When it
            // scrolls by more, it stops 999 px down. When the keyboard closes the effect restarts
            // and does nothing.
            scrollState.animateScrollTo(999)
        }
    }
    // imePadding shrinks the scaffold by the keyboard height, and the zero contentWindowInsets
    // stop Scaffold from adding insets of its own. System bar spacing comes only from
    // systemBarsPadding on the column below.
    Scaffold(
        modifier = Modifier.imePadding(),
        containerColor = AppThemeParam.colors.backgroundPrimary,
        contentWindowInsets = WindowInsets(0, 0, 0, 0)
    ) {
        // consumeWindowInsets marks the scaffold padding as used, so inset modifiers further in,
        // such as systemBarsPadding, do not apply the same space twice.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(it)
                .consumeWindowInsets(it)
                .systemBarsPadding()
                .testTagAndId("Enable2faScreen"),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Placed outside the scrolling column, so the bar stays fixed while the steps scroll
            // under it.
            NavBar(
                iconState = NavBarIconState.Arrow(onClick = { vm.clickBack() }),
                titleState = NavBarTitleState.Texts(
                    title = stringResource(R.string.auth_2fa_manual_view_title),
                ),
            )
            // Only this column scrolls, and it shares scrollState with the keyboard effect above,
            // which is what lets that effect move it.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 16.dp,
                            end = 16.dp,
                            top = 8.dp,
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Step one card. Because clickable comes before padding in the chain, the
                    // whole card area, padding included, forwards taps to
                    // clickGoogleAuthenticator.
                    Card(
                        CardUiState(
                            backgroundColor = AppThemeParam.colors.backgroundPrimaryElevated,
                            content = {
                                Column(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .clickable {
                                            vm.clickGoogleAuthenticator()
                                        }
                                        .padding(24.dp),
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start,
                                ) {
                                    Text(
                                        buildAnnotatedString {
                                            // The step label and its trailing space get
                                            // title3SemiBold weight and size, while the
                                            // description that follows keeps the subhead style
                                            // passed to Text. The result reads as a bold prefix
                                            // followed by normal text.
                                            withStyle(
                                                style = SpanStyle(
                                                    fontWeight = AppThemeParam.typography.title3SemiBold.fontWeight,
                                                    fontSize = AppThemeParam.typography.title3SemiBold.fontSize,
                                                )
                                            ) {
                                                append(stringResource(R.string.auth_2fa_manual_step1))
                                                append(" ")
                                            }
                                            append(stringResource(R.string.auth_2fa_manual_step1_descr))
                                        },
                                        modifier = Modifier.fillMaxWidth(),
                                        color = AppThemeParam.colors.textHeadline,
                                        textAlign = TextAlign.Start,
                                        style = AppThemeParam.typography.subhead
                                    )
                                    Spacer(modifier = Modifier.height(16.dp))
                                    // contentDescription is null, so accessibility services skip
                                    // the logo; the tap action belongs to the surrounding column.
                                    Image(
                                        painter = painterResource(R.drawable.ic_google_play_logo),
                                        contentDescription = null,
                                        alignment = Alignment.Center
                                    )

                                }
                            }
                        )
                    )
                    Spacer(modifier = Modifier.size(12.dp))
                    // Step two card. Its inner column has no clickable, so only the copy button
                    // reacts to taps here.
                    Card(
                        CardUiState(
                            backgroundColor = AppThemeParam.colors.backgroundPrimaryElevated,
                            content = {
                                Column(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(24.dp),
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start,
                                ) {
                                    Text(
                                        buildAnnotatedString {
                                            withStyle(
                                                style = SpanStyle(
                                                    fontWeight = AppThemeParam.typography.title3SemiBold.fontWeight,
                                                    fontSize = AppThemeParam.typography.title3SemiBold.fontSize,
                                                )
                                            ) {
                                                append(stringResource(R.string.auth_2fa_manual_step2))
                                                append(" ")
                                            }
                                            append(stringResource(R.string.auth_2fa_manual_step2_descr))
                                        },
                                        modifier = Modifier.fillMaxWidth(),
                                        color = AppThemeParam.colors.textHeadline,
                                        textAlign = TextAlign.Start,
                                        style = AppThemeParam.typography.subhead
                                    )
                                    Spacer(modifier = Modifier.height(16.dp))
                                    Row(
                                        modifier = Modifier.fillMaxWidth(),
                                        horizontalArrangement = Arrangement.Start,
                                        verticalAlignment = Alignment.Top,
                                    ) {
                                        // weight(1f) lets the box take all row width left after
                                        // the copy button is measured, so a long key narrows the
                                        // field rather than pushing the button out.
                                        Box(
                                            modifier = Modifier
                                                .weight(1f),
                                            contentAlignment = Alignment.TopStart
                                        ) {
                                            // readOnly with an empty onValueChange means the field
                                            // shows state.secretKey and ignores edits; the text
                                            // changes only when the view model emits a new key.
                                            Input(
                                                uiState = InputUiState.InputText(
                                                    value = state.secretKey,
                                                    size = InputSize.XL,
                                                    onValueChange = {

                                                    },
                                                    readOnly = true,
                                                )
                                            )
                                        }
                                        Spacer(modifier = Modifier.height(10.dp))
                                        // The copy button's enabled look comes from
                                        // state.btnCopyState. On click it copies the key from the
                                        // snapshot this composition received, then asks the view
                                        // model to show a toast; the toast follows the clipboard
                                        // write within the same click.
                                        Button(
                                            ButtonStateUI(
                                                icon = R.drawable.ic_ds_copy,
                                                size = ButtonSize.XL,
                                                style = ButtonStyle.TRANSPARENT,
                                                state = state.btnCopyState,
                                                onClick = {
                                                    clipboardManager.setText(
                                                        AnnotatedString(state.secretKey)
                                                    )
                                                    vm.showToast()
                                                }
                                            )
                                        )
                                    }
                                    Spacer(modifier = Modifier.size(10.dp))
                                }
                            }
                        )
                    )
                    Spacer(modifier = Modifier.size(12.dp))
                    // Step three card, holding the code entry, the info link and the button that
                    // submits the code.
                    Card(
                        CardUiState(
                            backgroundColor = AppThemeParam.colors.backgroundPrimaryElevated,
                            content = {
                                Column(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(24.dp),
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start,
                                ) {
                                    Text(
                                        buildAnnotatedString {
                                            withStyle(
                                                style = SpanStyle(
                                                    fontWeight = AppThemeParam.typography.title3SemiBold.fontWeight,
                                                    fontSize = AppThemeParam.typography.title3SemiBold.fontSize,
                                                )
                                            ) {
                                                append(stringResource(R.string.auth_2fa_manual_step3))
                                                append(" ")
                                            }
                                            append(stringResource(R.string.auth_2fa_manual_step3_descr))
                                        },
                                        modifier = Modifier.fillMaxWidth(),
                                        color = AppThemeParam.colors.textHeadline,
                                        textAlign = TextAlign.Start,
                                        style = AppThemeParam.typography.subhead
                                    )
                                    Spacer(modifier = Modifier.size(16.dp))

                                    // The field always shows state.code, so whatever inputCode
                                    // stores, trimmed or filtered, is what the user sees. isError
                                    // is true exactly when errorCode is non-null, and that same
                                    // text appears as the supporting line, so clearing errorCode
                                    // removes both together. The numeric keyboard offers a Done
                                    // action.
                                    Input(
                                        uiState = InputUiState.InputText(
                                            value = state.code,
                                            supportingText = state.errorCode,
                                            size = InputSize.XL,
                                            isError = state.errorCode != null,
                                            keyboardOptions = KeyboardOptions(
                                                keyboardType = KeyboardType.Number,
                                                imeAction = ImeAction.Done
                                            ),
                                            onValueChange = { vm.inputCode(it) },
                                            onFocusChange = { isFocused ->
                                                if (isFocused) {
                                                    // Called only when the field gains focus, not when
                                                    // it loses it. Each time focus returns, after the
                                                    // turn-on button clears it for example, the event is
                                                    // sent again.
                                                    vm.onFocusEnteringSendEvent()
                                                }
                                            },
                                        )
                                    )
                                    Spacer(modifier = Modifier.height(4.dp))
                                    // The info link is always in DEFAULT state, whatever the code
                                    // or error, and only asks the view model to open its bottom
                                    // sheet.
                                    Button(
                                        buttonStateUI = ButtonStateUI(
                                            text = stringResource(R.string.auth_2fa_text_field_error_key_invalid_info_label),
                                            style = ButtonStyle.GHOST,
                                            size = ButtonSize.M,
                                            state = ButtonState.DEFAULT,
                                            onClick = { vm.showInfoBottomSheet() },
                                        )
                                    )
                                    // Fixed gap between the info link and the main action button;
                                    // the card's 24 dp padding already surrounds both.
                                    Spacer(modifier = Modifier.height(18.dp))
                                    // The turn-on button's state comes from state.btnTurnOnState,
                                    // so the view model decides when it is usable. The click
                                    // clears focus with force first, which also fires
                                    // onFocusChange with false and changes nothing here. It then
                                    // hides the keyboard, which sends the scroll effect to its
                                    // closed branch, and only then calls enable2fa. The field has
                                    // therefore lost focus before the request starts.
                                    Button(
                                        buttonStateUI = ButtonStateUI(
                                            text = stringResource(R.string.auth_2fa_manual_btn_title),
                                            modifier = Modifier.fillMaxWidth(),
                                            style = ButtonStyle.FILL,
                                            size = ButtonSize.XL,
                                            state = state.btnTurnOnState,
                                            onClick = {
                                                focusManager.clearFocus(force = true)
                                                keyboardController?.hide()
                                                vm.enable2fa()
                                            }
                                        )
                                    )
                                }
                            }
                        )
                    )
                }
            }
        }
    }
}
