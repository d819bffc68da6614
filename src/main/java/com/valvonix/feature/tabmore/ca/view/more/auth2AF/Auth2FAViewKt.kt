/*
 * Shows the two-factor authentication screens of the more tab as Compose UI driven by an
 * Auth2FAViewVm. Scaffold and ViewContent both observe vm.currentView and switch between a
 * confirmation page and a manual setup page. The view model's LiveData fields (progress, password,
 * key, secret, error flags) hold the state that both pages read, and the pages write user input
 * back with postValue. Moving from confirmation to manual setup goes through vm.navigateTo, while
 * leaving the screen or opening the authenticator download goes out through the onNavigate
 * callback. Each tracked click is reported through vm.onFirebaseEvent before its action runs.
 */
@file:JvmName("Auth2FAViewKt")

package com.valvonix.feature.tabmore.ca.view.more.auth2AF

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.valvonix.R
import com.valvonix.core.service.analytics.AnalyticsEvent
import com.valvonix.core.service.analytics.AnalyticsPropertyClickPosition
import com.valvonix.core.service.analytics.AnalyticsPropertyScreen
import com.valvonix.feature.tabmore.R as TabMoreR
import com.valvonix.feature.tabmore.ca.view.ui.StyledTextField
import com.valvonix.resource.ui.theme.appBlack
import com.valvonix.resource.ui.theme.appBlue
import com.valvonix.resource.ui.theme.appWhite
import com.valvonix.resource.ui.theme.backgroundTabMore
import com.valvonix.uikit.old.fontSfPro
import com.valvonix.uikit.view.StyledButton
import com.valvonix.uikit.view.ViewTopAppBar

/**
 * Hosts the current 2FA page under a top bar whose title follows vm.currentView and whose progress
 * indicator follows vm.isShowProgress. The back icon only emits TwoFactorAuthNavigate.Back and
 * leaves the actual navigation to the caller.
 */
@Composable
fun Scaffold(
    vm: Auth2FAViewVm,
    onNavigate: (TwoFactorAuthNavigate) -> Unit
) {
    val scaffoldState: ScaffoldState = rememberScaffoldState()
    // ConfirmView is the initial value until the LiveData delivers one, so the first frame shows
    // the confirmation title.
    val currentView: State<TwoFactorAuthView> = vm.currentView.observeAsState(TwoFactorAuthView.ConfirmView)
    val isShowProgress: State<Boolean> = vm.isShowProgress.observeAsState(false)
    // This call resolves to the Material Scaffold, not to this function, because scaffoldState,
    // topBar, content and backgroundColor match only the Material overload's parameters.
    Scaffold(
        scaffoldState = scaffoldState,
        topBar = {
            val topBarTitle: String = when(currentView.value) {
                TwoFactorAuthView.ConfirmView -> stringResource(id = TabMoreR.string.auth_2fa_confirm_view_title)
                TwoFactorAuthView.ManualView -> stringResource(id = TabMoreR.string.auth_2fa_manual_view_title)
            }
            ViewTopAppBar(
                appBarTitle = topBarTitle,
                onNavigationIconClick = { onNavigate(TwoFactorAuthNavigate.Back) },
                isShowProgress = isShowProgress.value
            )
        },
        content = {
            ViewContent(
                onNavigate = onNavigate,
                vm = vm
            )
        },
        backgroundColor = backgroundTabMore
    )
}

/**
 * Picks the page body from vm.currentView. It observes the same LiveData as Scaffold, so the title
 * and the body change together on the recomposition after the view model changes the value.
 */
@Composable
fun ViewContent(
    onNavigate: (TwoFactorAuthNavigate) -> Unit,
    vm: Auth2FAViewVm
) {
    val currentView = vm.currentView.observeAsState(TwoFactorAuthView.ConfirmView).value
    when(currentView) {
        TwoFactorAuthView.ConfirmView -> {
            ConfirmView(vm)
        }

        TwoFactorAuthView.ManualView -> {
            ManualView(
                vm = vm,
                onNavigate = onNavigate
            )
        }

        else -> {}
    }
}

/**
 * Two-step page for turning 2FA on or off. When 2FA is off, the button only moves to the manual
 * setup page. When it is on, the first press calls vm.isDisableBtnPress(true), which reveals the
 * password field once observed. The second press sends the entered password to vm.disable2fa.
 */
@Composable
fun ConfirmView(vm: Auth2FAViewVm) {
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    // Disables the button while a request is running; it is observed here separately from the top
    // bar's copy in Scaffold.
    val isShowProgress = vm.isShowProgress.observeAsState(false).value
    // Starts from the LiveData's current value, so a password already held by the view model is
    // shown again when the page returns; a null value is shown as an empty string.
    val password = vm.password.observeAsState(vm.password.value).value ?: ""
    // Kept as local state and set directly in onValueChanged because vm.password is updated with
    // postValue, which delivers asynchronously; this flag lets the button react on the same
    // keystroke. It is seeded only once, from the password seen at first composition.
    val isPasswordNotEmpty = remember { mutableStateOf(password.isNotBlank()) }
    // isTwoFactor drives the button title, the password section and the click branch; until the
    // LiveData emits, its value comes from vm.isTwoFactorEnabled().
    val isTwoFactor = vm.isTwoFactor.observeAsState(vm.isTwoFactorEnabled()).value
    // Feeds the enablement rule below. Example: with 2FA on, disable already pressed and a blank
    // password, the terms are (false || false || false), so the button is off; typing any
    // non-blank character makes the first term true. With 2FA off, or before the first disable
    // press, the button is on unless progress is showing.
    val isDisableBtnPress = vm.isDisableBtnPress.observeAsState(false).value
    // Disabled while loading, or when disabling 2FA was requested but no password is entered yet
    val isBtnEnabled = (
            (vm.isTwoFactorEnabled() && isPasswordNotEmpty.value)
                || !isDisableBtnPress
                || !vm.isTwoFactorEnabled()
                ) && !isShowProgress
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = TabMoreR.string.auth_2fa_confirm_message),
            modifier = Modifier.fillMaxWidth(),
            color = appBlack,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = fontSfPro,
            textAlign = TextAlign.Start,
            lineHeight = 24.sp
        )
        // The password section appears only in the second step of disabling, that is, when 2FA is
        // on and the disable button has already been pressed once.
        if (isTwoFactor && isDisableBtnPress) {
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                text = stringResource(id = TabMoreR.string.auth_2fa_confirm_password_lable),
                modifier = Modifier.fillMaxWidth(),
                color = appBlack,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = fontSfPro,
                textAlign = TextAlign.Start,
                lineHeight = 24.sp
            )
            Spacer(modifier = Modifier.height(16.dp))
            val focusRequester = remember { FocusRequester() }
            // Only PasswordError.Invalid is mapped to a message in errorText below; the initial ""
            // and any other value give an empty error text.
            val passwordError = vm.passwordError.observeAsState("").value
            // Whether the error is drawn is decided by this flag, separately from the message, so
            // a message can exist while hidden.
            val isPasswordErrorShow = vm.isPasswordErrorShow.observeAsState(false).value
            // Held only locally, so the password is masked again whenever this section leaves
            // composition.
            val isPasswordVisible = remember { mutableStateOf(false) }
            StyledTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(focusRequester),
                value = password,
                label = stringResource(id = R.string.your_password),
                errorText = {
                    (
                            if (passwordError == PasswordError.Invalid) {
                                TextFieldValueError.ErrorIncorrectPassword.errorTextResId
                            } else {
                                null
                            }
                        )
                        ?.let { context.getString(it) } ?: ""
                },
                keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
                keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Done),
                isShowError = isPasswordErrorShow,
                trailingIcon = {
                    IconButton(onClick = { isPasswordVisible.value = !isPasswordVisible.value }) {
                        Image(
                            painter = painterResource(
                                id = if (isPasswordVisible.value) {
                                    R.drawable.ic_password_visible
                                } else {
                                    R.drawable.ic_password_hidden
                                }
                            ),
                            contentDescription = ""
                        )
                    }
                },
                visualTransformation = if (isPasswordVisible.value) {
                    // Visible mode shows the raw characters; otherwise
                    // PasswordVisualTransformation masks them on screen without changing the
                    // stored value.
                    VisualTransformation.None
                } else {
                    PasswordVisualTransformation()
                },
                onFocusChanged = { focusState ->
                    if (focusState.hasFocus) {
                        // Clears the error as soon as the user returns to the field, before any
                        // new input arrives.
                        vm.passwordErrorReset()
                    }
                },
                onValueChanged = { newValue ->
                    vm.password.postValue(newValue)
                    isPasswordNotEmpty.value = newValue.isNotBlank()
                }
            )
        }
        Spacer(modifier = Modifier.height(40.dp))
        // The label names the action the next press leads to: disabling when 2FA is on, enabling
        // otherwise.
        val btnTitleId = if (isTwoFactor) {
            TabMoreR.string.auth_2fa_confirm_disable_btn_title
        } else {
            TabMoreR.string.auth_2fa_confirm_enable_btn_title
        }
        StyledButton(
            title = stringResource(id = btnTitleId),
            onClick = {
                if (isTwoFactor) {
                    // The click is logged for both steps of disabling, before the branch below
                    // decides which step runs.
                    vm.onFirebaseEvent(
                        event = AnalyticsEvent.ON_CLICK,
                        screen = AnalyticsPropertyScreen.AUTH_2FA_CONFIRM_VIEW,
                        clickPosition = AnalyticsPropertyClickPosition.CLICK_AUTH_2FA_DELETE_TWO_FACTOR
                    )
                    // Second press: sends the password currently held in vm.password. If that
                    // value is null, nothing is called and the page stays as it is.
                    if (isDisableBtnPress) {
                        vm.password.value?.let {
                            vm.disable2fa(it)
                        }
                    } else {
                        // First press only switches to the second step; no request is made yet.
                        vm.isDisableBtnPress(true)
                    }
                } else {
                    vm.onFirebaseEvent(
                        event = AnalyticsEvent.ON_CLICK,
                        screen = AnalyticsPropertyScreen.AUTH_2FA_CONFIRM_VIEW,
                        clickPosition = AnalyticsPropertyClickPosition.CLICK_AUTH_2FA_SET_TWO_FACTOR
                    )
                    // Enabling asks for no password here; it switches currentView to the manual
                    // setup page through the view model instead of through onNavigate.
                    vm.navigateTo(TwoFactorAuthView.ManualView)
                }
            },
            enabled = isBtnEnabled
        )
    }
}

/**
 * Manual setup page built from three cards: a link to download an authenticator, the secret with a
 * copy button, and a key field with the button that calls vm.add2fa. The opt-in covers the
 * clickable Material Card overload, which is marked ExperimentalMaterialApi.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ManualView(
    vm: Auth2FAViewVm,
    onNavigate: (TwoFactorAuthNavigate) -> Unit
) {
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    // As with the password, the current LiveData value is the starting state and null is shown as
    // "".
    val key = vm.key.observeAsState(vm.key.value).value ?: ""
    // Local mirror of whether the key is non-blank, updated on each keystroke because vm.key
    // receives postValue asynchronously. It drives both the add button and the error under the key
    // field.
    val isKeyNotEmpty = remember { mutableStateOf(key.isNotBlank()) }
    val secret = vm.secret.observeAsState(vm.secret.value).value ?: ""
    val isShowProgress = vm.isShowProgress.observeAsState(false).value
    // Example: key "123456", a non-blank secret and no progress give true. A blank secret, such as
    // before the view model supplies one, keeps the button off even with a key entered.
    val isAddKeyBtnEnabled = isKeyNotEmpty.value && secret.isNotBlank() && !isShowProgress
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Step 1 joins a bold step heading and its description in one annotated string, followed
        // by the download link.
        ManualViewCard {
            Text(
                text = buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(
                            fontWeight = FontWeight.Bold
                        )
                    ) {
                        append(stringResource(TabMoreR.string.auth_2fa_manual_step1))
                    }
                    append(stringResource(TabMoreR.string.auth_2fa_manual_step1_descr))
                },
                modifier = Modifier.fillMaxWidth(),
                color = appBlack,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = fontSfPro,
                textAlign = TextAlign.Start,
                lineHeight = 24.sp
            )
            Spacer(modifier = Modifier.height(16.dp))
            // Tapping anywhere on the card emits NavigateToGoogle; what opens is left to the
            // onNavigate handler.
            Card(
                onClick = {
                    onNavigate(TwoFactorAuthNavigate.NavigateToGoogle)
                }
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(CircleShape)
                        .background(Color.Transparent),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Icon(
                        modifier = Modifier.align(Alignment.CenterVertically),
                        painter = painterResource(id = R.drawable.ic_link),
                        contentDescription = "",
                        tint = appBlue
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = stringResource(R.string.download_authenticator),
                        modifier = Modifier.align(Alignment.CenterVertically),
                        color = appBlue,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = fontSfPro,
                        textAlign = TextAlign.Start,
                        lineHeight = 24.sp
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
        ManualViewCard {
            Text(
                text = buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(
                            fontWeight = FontWeight.Bold
                        )
                    ) {
                        append(stringResource(TabMoreR.string.auth_2fa_manual_step2))
                    }
                    append(stringResource(TabMoreR.string.auth_2fa_manual_step2_descr))
                },
                modifier = Modifier.fillMaxWidth(),
                color = appBlack,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = fontSfPro,
                textAlign = TextAlign.Start,
                lineHeight = 24.sp
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The Box layers the copy button over the right end of the read-only secret field
            // instead of placing the two side by side.
            Box(
                contentAlignment = Alignment.TopStart
            ) {
                // Read-only with an empty onValueChanged and isShowError false, so the secret
                // cannot be changed here and this field never shows an error.
                StyledTextField(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.Center),
                    value = secret,
                    readOnly = true,
                    label = "...",
                    trailingIcon = {},
                    isShowError = false,
                    onValueChanged = {}
                )
                // Disabled while the displayed secret is blank. On click it logs the event, then
                // puts vm.secret.value on the system clipboard as plain text under a label taken
                // from resources.
                IconButton(
                    modifier = Modifier.align(Alignment.CenterEnd),
                    onClick = {
                        vm.onFirebaseEvent(
                            event = AnalyticsEvent.ON_CLICK,
                            screen = AnalyticsPropertyScreen.AUTH_2FA_MANUAL_VIEW,
                            clickPosition = AnalyticsPropertyClickPosition.CLICK_AUTH_2FA_COPY_SECRET_TO_CLIPBOARD
                        )
                        val androidClipboard = (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                        androidClipboard.setPrimaryClip(
                            ClipData.newPlainText(
                                context.getString(R.string.clipboard_secret_label),
                                vm.secret.value
                            )
                        )
                    },
                    enabled = secret.isNotBlank()
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_copy),
                        contentDescription = "",

                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
        ManualViewCard {
            Text(
                text = stringResource(R.string.auth_2fa_manual_key_descr),
                modifier = Modifier.fillMaxWidth(),
                color = appBlack,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = fontSfPro,
                textAlign = TextAlign.Start,
                lineHeight = 24.sp
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The must-be-filled error shows whenever the key is blank and the local flag agrees,
            // which includes the first display with no key: "" and false give ErrorMustBeFilled.
            // After typing "1" the flag turns true at once and the error disappears; deleting back
            // to "" shows it again.
            val errorId = if (key.isBlank() && !isKeyNotEmpty.value) {
                TextFieldValueError.ErrorMustBeFilled.errorTextResId
            } else {
                null
            }
            // errorText and isShowError both derive from errorId, so the message and its
            // visibility always agree.
            StyledTextField(
                modifier = Modifier.fillMaxWidth(),
                value = key,
                label = stringResource(R.string.key_of_six_digit),
                errorText = {
                    errorId
                        ?.let { context.getString(it) }
                        .orEmpty()
                },
                keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
                keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Done),
                isShowError = errorId != null,
                onFocusChanged = { focusState ->
                    if (focusState.hasFocus) {
                        // Logged on every gain of focus, not on each keystroke.
                        vm.onFirebaseEvent(
                            event = AnalyticsEvent.ON_CLICK,
                            screen = AnalyticsPropertyScreen.AUTH_2FA_MANUAL_VIEW,
                            clickPosition = AnalyticsPropertyClickPosition.CLICK_AUTH_2FA_KEY
                        )
                    }
                },
                onValueChanged = { newValue ->
                    vm.key.postValue(newValue)
                    isKeyNotEmpty.value = newValue.isNotBlank()
                }
            )
            Spacer(modifier = Modifier.height(40.dp))
            // The enabled state already requires a non-blank key, so the early return in onClick
            // guards the same condition a second time.
            StyledButton(
                title = stringResource(R.string.auth_2fa_manual_add_btn),
                onClick = {
                    vm.onFirebaseEvent(
                        event = AnalyticsEvent.ON_CLICK,
                        screen = AnalyticsPropertyScreen.AUTH_2FA_MANUAL_VIEW,
                        clickPosition = AnalyticsPropertyClickPosition.CLICK_AUTH_2FA_SUCCESS
                    )
                    if (!isKeyNotEmpty.value) {
                        // When the local flag says the key is blank, the click ends after logging
                        // and vm.add2fa is not called; otherwise the key from this composition is
                        // submitted.
                        return@StyledButton
                    }
                    vm.add2fa(key)
                },
                enabled = isAddKeyBtnEnabled
            )
        }
    }
}

/**
 * Shared container for each setup step: a white surface with 12 dp rounded corners wrapping a
 * Column padded by 16 dp. The caller's content runs in ColumnScope, so its children stack
 * vertically.
 */
@Composable
fun ManualViewCard(
    content: @Composable ColumnScope.() -> Unit
) {
    Surface(
        shape = RoundedCornerShape(12.dp),
        color = appWhite,
        content = {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                content = content
            )
        }
    )
}
