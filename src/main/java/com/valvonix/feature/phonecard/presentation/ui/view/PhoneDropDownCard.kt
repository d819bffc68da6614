/*
 * Renders a phone-number field with a dial-code drop-down. The public composable keeps one view
 * model, observes its inner state and forwards each new outer state to it. The internal overload
 * merges the inner and outer state into PhoneDropDownUiState for PhoneDropDown.
 */
package com.valvonix.feature.phonecard.presentation.ui.view

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import com.valvonix.feature.phonecard.R
import com.valvonix.uikit.design_system.theme.AppTheme
import com.valvonix.uikit.design_system.view.phone_drop_down.PhoneDropDown
import com.valvonix.uikit.design_system.view.phone_drop_down.state.PhoneDropDownUiState

@Composable
fun PhoneDropDownCard(uiState: PhoneDropDownCardOuterUiState) {
    val scope = rememberCoroutineScope()
    // The view model is created once per composition because remember has no keys, so a new outer
    // state never rebuilds it. Its coroutines run in the composition's scope and are cancelled
    // when the card leaves.
    val vm = remember { PhoneDropDownCardVM(scope) }

    val innerUiState = vm.uiStateFlow.collectAsState().value
    // Pushes every new outer state into the view model
    LaunchedEffect(uiState) {
        // The effect restarts only when the outer state is unequal by data-class equality. Lambda
        // fields compare by reference, so passing fresh lambdas on every recomposition also
        // restarts it.
        innerUiState.onChangeOuterUiState(uiState)
    }

    PhoneDropDownCard(innerUiState)
}

@Composable
internal fun PhoneDropDownCard(uiState: PhoneDropDownCardInnerUiState) {
    val focusManager = LocalFocusManager.current
    val placeholder = stringResource(R.string.phone_hint)
    val enterValidPhone = stringResource(R.string.enter_valid_phone)
    // Only the Done action has a handler, which clears focus; when isShowNextFocus is set, the
    // keyboard shows Next instead. Either error flag turns on error styling, but supporting text
    // appears only for the invalid-number flag, so isShowPhoneNumberError alone gives an
    // error-styled field with no message. Input is enabled only when both the inner and the outer
    // state allow it.
    val phoneDropDownUiState = PhoneDropDownUiState(
        label = placeholder,
        selectedKey = uiState.dialCodeFormatted,
        countryFlagIconUrl = uiState.countryFlagIconUrl,
        onDropDownClick = uiState.onClickPhoneCountryCode,
        phoneNumberTextFieldValue = uiState.phoneFormatted,
        onPhoneNumberChange = uiState.onPhoneChanged,
        phoneNumberTextFieldHint = uiState.placeholder,
        size = uiState.outerUiState.size,
        visualTransformation = PhoneVisualTransformation(
            mask = uiState.phoneMask, maskNumber = uiState.phoneMaskNumber
        ),
        keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number,
            imeAction = if (uiState.outerUiState.isShowNextFocus) ImeAction.Next else ImeAction.Done
        ),
        showErrorText = uiState.outerUiState.isShowInvalidPhoneNumberError || uiState.outerUiState.isShowPhoneNumberError,
        supportingText = if (uiState.outerUiState.isShowInvalidPhoneNumberError) enterValidPhone else null,
        enabled = uiState.enabled && uiState.outerUiState.enabled,
        onFocusChange = uiState.outerUiState.onFocusChange
    )
    PhoneDropDown(phoneDropDownUiState)
}

@Preview(group = "PhoneDropDownCard", name = "ru", locale = "ru")
@Preview(group = "PhoneDropDownCard", name = "fa", locale = "fa")
@Preview(group = "PhoneDropDownCard", name = "small ru", locale = "ru", widthDp = 360)
@Preview(group = "PhoneDropDownCard", name = "large ru", locale = "ru", widthDp = 600)
@Composable
private fun TestPhoneDropDownCard() {
    AppTheme {
        previewSurfacePhoneDropDownCard()
    }
}
