/*
 * Builds a Compose screen for entering a two-factor code that moves through three steps kept in a
 * local ViewState. The steps are typing the code, asking for and typing an SMS code, and a support
 * step. Scaffold wraps ConfirmTotpView in a top bar whose back action emits NavigateState.Back.
 * ConfirmTotpView owns the shared mutable states (step, field error, button state and code text)
 * and hands them to SwitchSubTitle and HintWrongLabelGetCode, which read them or move the step
 * forward. Requests go out through the AuthTwoFAVM calls sendSmsOtpCode and sendCodeTwoAf, and
 * results come back through its LiveData fields, observed either as Compose state or with a
 * lifecycle-bound Observer.
 */
package com.valvonix.auth.presentation.auth.twoFA

import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.text.BidiFormatter
import androidx.lifecycle.Observer
import com.valvonix.R
import com.valvonix.auth.R as authR
import com.valvonix.auth.presentation.auth.twoFA.AuthTwoFAView.NavigateState
import com.valvonix.auth.presentation.auth.twoFA.AuthTwoFAView.ViewState
import com.valvonix.feature.common.presentation.ui.ButtonWithSkeleton
import com.valvonix.feature.common.presentation.ui.ButtonWithSkeletonState
import com.valvonix.feature.common.presentation.ui.TextWithSkeleton
import com.valvonix.feature.common.presentation.ui.view.StyledTextField
import com.valvonix.resource.ui.theme.backgroundTabMore
import com.valvonix.resource.ui.theme.blackGray
import com.valvonix.uikit.old.fontSfPro
import com.valvonix.uikit.old.typography
import com.valvonix.uikit.view.ViewTopAppBar
import kotlinx.coroutines.launch

/**
 * Entry point for the screen: it forwards vm, bearer and onNavigate unchanged to ConfirmTotpView,
 * which it places as the scaffold content.
 */
@Composable
fun Scaffold(
    vm: AuthTwoFAVM,
    bearer: String,
    onNavigate: (NavigateState) -> Unit
) {
    val scaffoldState = rememberScaffoldState()

    // This call can only resolve to the material Scaffold, because its named arguments
    // (scaffoldState, topBar, backgroundColor, content) match no parameter of the enclosing
    // function.
    Scaffold(scaffoldState = scaffoldState, topBar = {
        val title = stringResource(id = authR.string.auth_2fa_confirm_enter)

        ViewTopAppBar(title = title, navigationChange = { onNavigate(NavigateState.Back) })
    }, backgroundColor = backgroundTabMore, content = { ConfirmTotpView(vm, bearer, onNavigate) })
}

/**
 * Holds all per-screen state in remember blocks, so it survives recomposition but is rebuilt when
 * the view leaves composition. Changes to the step and to the observed LiveData values drive the
 * side effects below.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ConfirmTotpView(
    vm: AuthTwoFAVM,
    bearer: String,
    onNavigate: (NavigateState) -> Unit
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val softwareKeyboardController = LocalSoftwareKeyboardController.current
    // Starts at VERIFICATION_TWO_FA. Only the hint links in HintWrongLabelGetCode and the
    // help-error effect below change it, and each change moves forward; nothing here sets it back
    // to the first step.
    val viewStateScreen = remember { mutableStateOf(ViewState.VERIFICATION_TWO_FA) }
    val codeFieldError = remember { mutableStateOf(false) }
    // Stays DISABLED until an edit produces a code that checkVerificationCode accepts.
    val btnEnabledState = remember { mutableStateOf(ButtonWithSkeletonState.DISABLED) }
    // codeValue holds what gets submitted, while codeValueFieldState is the text the field shows.
    // The SMS switch clears both.
    val codeValue = remember { mutableStateOf("") }
    val codeValueFieldState = remember { mutableStateOf("") }
    // observeAsState yields null until the LiveData holds a value, so the effect below also runs
    // once with null and does nothing.
    val helpGetCodeTwoAfStateObserve = vm.helpGetCodeTwoAfState.observeAsState()

    // Restarts whenever the observed value changes. An Err carrying a message shows a toast and
    // keeps the current step, an Err without a message switches to the support step, and any other
    // value is ignored.
    LaunchedEffect(helpGetCodeTwoAfStateObserve.value) {
        val helpGetCodeTwoAfState = helpGetCodeTwoAfStateObserve.value

        (helpGetCodeTwoAfState as? HelpGetCodeTwoAfState.Err)?.apply {
            if (msg != null) {
                Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
            } else {
                viewStateScreen.value = ViewState.OPEN_CONTACT_PAGE
            }
        }
    }

    // Keyed on the step, so each step's work runs once per change into that step and not on every
    // recomposition. The VERIFICATION_TWO_FA branch does nothing.
    LaunchedEffect(viewStateScreen.value) {
        when (viewStateScreen.value) {
            ViewState.VERIFICATION_TWO_FA -> {}
            ViewState.SEND_SMS_OTP_CODE -> {
                codeFieldError.value = false
                // Clearing both the shown text and the submitted value keeps a previously typed
                // code from being sent as the SMS code.
                codeValueFieldState.value = ""
                codeValue.value = ""
                btnEnabledState.value = ButtonWithSkeletonState.DISABLED

                // The send is launched in the composition's scope rather than in this effect's own
                // scope, so a later step change does not cancel it.
                coroutineScope.launch {
                    vm.sendSmsOtpCode(bearer, context)
                }
            }
            ViewState.OPEN_CONTACT_PAGE -> {
                // The support step hides the code field and button, so the keyboard has nothing
                // left to type into.
                softwareKeyboardController?.hide()
            }
        }
    }


    val lifecycleOwner = LocalLifecycleOwner.current
    // Registers a plain Observer on sendCodeTwoAfState for this lifecycle owner and removes it on
    // dispose or when the owner changes. LiveData delivers to it only while the owner is at least
    // started.
    DisposableEffect(lifecycleOwner) {
        // Every branch sets the button back to DISABLED, ending the LOADING state that
        // sendCodeTwoAf set. Only Err raises codeFieldError, which lets StyledTextField show its
        // format error. Success and any other value clear the error.
        val observer = Observer<SendCodeTwoAfState?> {
        when (it) {
            is SendCodeTwoAfState.Success -> {
                codeFieldError.value = false
                btnEnabledState.value = ButtonWithSkeletonState.DISABLED
            }

            is SendCodeTwoAfState.Err -> {
                codeFieldError.value = true
                btnEnabledState.value = ButtonWithSkeletonState.DISABLED
            }

            else -> {
                codeFieldError.value = false
                btnEnabledState.value = ButtonWithSkeletonState.DISABLED
            }
        }
        }
        vm.sendCodeTwoAfState.observe(lifecycleOwner, observer)
        onDispose { vm.sendCodeTwoAfState.removeObserver(observer) }
    }

    // The Box layers the scrolling form, anchored at the top, over the footer pinned to the
    // bottom.
    Box(modifier = Modifier.fillMaxHeight().fillMaxHeight()) {
        Column(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .verticalScroll(rememberScrollState())
                .padding(top = 24.dp, start = 16.dp, end = 16.dp)
        ) {
            // The accepted code length runs from minCodeTwoFaSize to maxCodeTwoFaSize inclusive.
            val minCodeTwoFaSize = 4
            val maxCodeTwoFaSize = 6
            val focusCode = remember { FocusRequester() }
            val focusRequesterEmail = remember { FocusRequester() }

            // For example, "1234" and "123456" pass, while "123" and "1234567" fail. This check
            // drives the button state; the field's filter only caps the length.
            fun checkVerificationCode(input: CharSequence): Boolean {
                return input.length in minCodeTwoFaSize..maxCodeTwoFaSize
            }

            // Puts the button into LOADING, which also switches the hint link below to its
            // skeleton. isSms is read from the step at call time, so the same path submits either
            // a TOTP code or an SMS code. Both the button click and the keyboard Done action call
            // this.
            fun sendCodeTwoAf() {
                btnEnabledState.value = ButtonWithSkeletonState.LOADING
                val isSms = viewStateScreen.value == ViewState.SEND_SMS_OTP_CODE
                coroutineScope.launch { vm.sendCodeTwoAf(code = codeValue.value, bearer = bearer, isSms = isSms) }
            }

            Column(modifier = Modifier) {
                SwitchSubTitle(
                    viewStateScreen = viewStateScreen,
                    vm = vm
                )

                Spacer(modifier = Modifier.height(16.dp))

                // The field stays up through both entry steps and slides out to the left only when
                // the support step begins.
                AnimatedVisibility(
                    visible = (viewStateScreen.value == ViewState.VERIFICATION_TWO_FA) || (viewStateScreen.value == ViewState.SEND_SMS_OTP_CODE),
                    exit = slideOutHorizontally(targetOffsetX = { -it })
                ) {
                    val span = stringResource(id = authR.string.auth_2fa_checking_code)
                    val messageError = stringResource(id = authR.string.auth_2fa_err_format_code)

                    // codeValueFieldState is the field's displayed text, while the change callback
                    // below copies each edit into codeValue. Each edit also clears any server
                    // error and recomputes the button, so typing a fourth digit enables the button
                    // and deleting back to three disables it again.
                    StyledTextField(
                        title = span,
                        messageError = messageError,
                        value = codeValueFieldState,
                        textFieldValueChanged = { code ->
                            codeValue.value = code
                            codeFieldError.value = false
                            btnEnabledState.value = if (checkVerificationCode(code)) {
                                ButtonWithSkeletonState.ENABLED
                            } else {
                                ButtonWithSkeletonState.DISABLED
                            }
                        },
                        errorValidator = codeFieldError,
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Number,
                            imeAction = ImeAction.Done
                        ),
                        keyboardActions = KeyboardActions(onDone = { sendCodeTwoAf() }),
                        focusRequester = focusRequesterEmail,
                        maxLines = 1,
                        filter = { it.length <= maxCodeTwoFaSize }
                    )
                }

                Spacer(modifier = Modifier.height(40.dp))

                // The submit button shares btnEnabledState with the field callback, the observer
                // and the hint link, so every writer of that state changes what this button shows.
                AnimatedVisibility(
                    visible = (viewStateScreen.value == ViewState.VERIFICATION_TWO_FA) || (viewStateScreen.value == ViewState.SEND_SMS_OTP_CODE),
                    exit = slideOutHorizontally(targetOffsetX = { -it })
                ) {
                    ButtonWithSkeleton(
                        onClick = { sendCodeTwoAf() },
                        buttonState = btnEnabledState
                    ) {
                        Text(text = stringResource(id = authR.string.auth_2fa_checking_code))
                    }
                }

                // The support button enters from the right after a 400 ms delay, letting the
                // outgoing field and button slide away first. Its click only emits
                // NavigateState.Back.
                AnimatedVisibility(
                    visible = viewStateScreen.value == ViewState.OPEN_CONTACT_PAGE,
                    enter = slideInHorizontally(
                        initialOffsetX = { it },
                        animationSpec = tween(delayMillis = 400)
                    ),
                    exit = slideOutHorizontally(targetOffsetX = { -it })
                ) {
                    ButtonWithSkeleton(
                        onClick = { onNavigate(NavigateState.Back) }
                    ) {
                        Text(text = stringResource(id = authR.string.auth_2fa_checking_code))
                    }
                }


                Spacer(modifier = Modifier.height(16.dp))

                // The hint receives the same step and button states, so its links can change the
                // step and can show a loading skeleton while a code is being checked.
                HintWrongLabelGetCode(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.CenterHorizontally),
                    viewStateScreen = viewStateScreen,
                    btnEnabledState = btnEnabledState
                )
            }
        }


        // Sits outside the scrolling Column, so the footer stays fixed at the bottom while the
        // form scrolls.
        Row(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 40.dp, start = 16.dp, end = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_shield_chekmark),
                contentDescription = null,
                tint = blackGray
            )

            Text(
                text = stringResource(id = authR.string.protection_by_valvonix_id),
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(start = 8.dp),
                color = blackGray,
                fontSize = 14.sp,
                fontFamily = fontSfPro,
                lineHeight = 17.sp
            )
        }
    }
}

/**
 * Shows one subtitle per step. The three visibility conditions compare the step with different
 * values, so at most one block is visible at a time. Entering blocks wait 400 ms so they slide in
 * after the outgoing one leaves.
 */
@Composable
fun SwitchSubTitle(
    modifier: Modifier = Modifier,
    viewStateScreen: MutableState<ViewState>,
    vm: AuthTwoFAVM
) {
    AnimatedVisibility(
        visible = viewStateScreen.value == ViewState.VERIFICATION_TWO_FA,
        exit = slideOutHorizontally(targetOffsetX = { -it })
    ) {
        Text(
            text = stringResource(authR.string.auth_2fa_text_confirm_two_fa),
            modifier = modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = typography.caption
        )
    }

    // Observed at this level, outside the animated block, so the value is already being collected
    // before the SMS step appears.
    val phoneAuthOtpObserve = vm.phoneAuthOtpLd.observeAsState()

    AnimatedVisibility(
        visible = viewStateScreen.value == ViewState.SEND_SMS_OTP_CODE,
        enter = slideInHorizontally(
            animationSpec = tween(delayMillis = 400),
            initialOffsetX = { it }
        ), exit = slideOutHorizontally(targetOffsetX = { -it })
    ) {
        // unicodeWrap adds directional marks, so a number such as "+12 345" keeps its
        // left-to-right order inside right-to-left text. While no value has arrived, "..." is
        // shown instead.
        val phoneAuthOtp = phoneAuthOtpObserve.value?.let {
            BidiFormatter.getInstance().unicodeWrap(it)
        } ?: "..."

        // The text is composed as the localized message, a space, the wrapped phone number and a
        // trailing space.
        Text(
            text = stringResource(authR.string.auth_2fa_text_confirm_sms_two_fa)
                .plus(" ")
                .plus(phoneAuthOtp)
                .plus(" "),
            modifier = modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = typography.caption
        )
    }

    AnimatedVisibility(
        visible = viewStateScreen.value == ViewState.OPEN_CONTACT_PAGE,
        enter = slideInHorizontally(
            animationSpec = tween(delayMillis = 400),
            initialOffsetX = { it }
        ), exit = slideOutHorizontally(targetOffsetX = { -it })
    ) {
        Text(
            text = stringResource(authR.string.auth_2fa_text_wrong_confirm_to_support),
            modifier = modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = typography.caption
        )
    }
}

/**
 * Renders the underlined link below the button for the two entry steps. Each click moves the step
 * one stage forward.
 */
@Composable
fun HintWrongLabelGetCode(
    modifier: Modifier = Modifier,
    viewStateScreen: MutableState<ViewState>,
    btnEnabledState: MutableState<ButtonWithSkeletonState>
) {
    // Keeps a separate Boolean for TextWithSkeleton that is true only while the button is LOADING.
    // Because it is set from an effect, it updates just after the composition in which the button
    // state changed.
    val stateLoading = remember { mutableStateOf(false) }
    LaunchedEffect(btnEnabledState.value) {
        stateLoading.value = (btnEnabledState.value == ButtonWithSkeletonState.LOADING)
    }

    AnimatedVisibility(
        visible = viewStateScreen.value == ViewState.VERIFICATION_TWO_FA,
        exit = slideOutHorizontally(targetOffsetX = { -it })
    ) {
        TextWithSkeleton(
            title = stringResource(id = authR.string.auth_2fa_wrong_code_label),
            modifier = modifier,
            stateLoading = stateLoading,
            textStyle = TextStyle(
                fontSize = 14.sp,
                fontFamily = fontSfPro,
                textDecoration = TextDecoration.Underline
            ),
            textAlign = TextAlign.Center,
            click = { viewStateScreen.value = ViewState.SEND_SMS_OTP_CODE }
        )
    }

    AnimatedVisibility(
        visible = viewStateScreen.value == ViewState.SEND_SMS_OTP_CODE,
        enter = slideInHorizontally(animationSpec = tween(delayMillis = 400), initialOffsetX = { it }),
        exit = slideOutHorizontally(targetOffsetX = { -it })
    ) {
        TextWithSkeleton(
            title = stringResource(id = authR.string.auth_2fa_wrong_code_get_sms_label),
            modifier = modifier,
            stateLoading = stateLoading,
            textStyle = TextStyle(
                fontSize = 14.sp,
                fontFamily = fontSfPro,
                textDecoration = TextDecoration.Underline
            ),
            textAlign = TextAlign.Center,
            click = { viewStateScreen.value = ViewState.OPEN_CONTACT_PAGE }
        )
    }
}
