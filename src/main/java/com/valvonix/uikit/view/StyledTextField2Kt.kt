/*
 * Renders a labelled outlined text field whose text and error flag live in MutableState holders
 * that the caller may supply and so share. Typing passes through onChange before the text is
 * stored, and each focus change runs the validation, which sets both the error flag and a
 * background state. That background state drives an animated container colour, and the error flag
 * shows or hides a red supporting line under the field.
 */
package com.valvonix.uikit.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.animateColor
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.valvonix.uikit.theme.AccentRed
import com.valvonix.uikit.theme.ErrBackgroundRed
import com.valvonix.uikit.theme.GrayLight
import com.valvonix.uikit.theme.MainDark
import com.valvonix.uikit.utils.testTagAndId

/**
 * A true result from validate marks the text as an error; with the default validate, which always
 * returns false, no error is ever raised.
 */
@ExperimentalAnimationApi
@Composable
@ExperimentalComposeUiApi
fun StyledTextField2(
    height: Dp = 60.dp,
    label: String,
    supportingText: String? = null,
    modifier: Modifier = Modifier,
    testId: String = "",
    focusRequester: FocusRequester = remember { FocusRequester() },
    validate: (String) -> Boolean = { _ -> false },
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    hasError: MutableState<Boolean> = mutableStateOf(false),
    maxLines: Int = Integer.MAX_VALUE,
    textState: MutableState<String> = remember { mutableStateOf("") },
    onChange: (String) -> String
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    // remember has no key here, so the holder passed on the first composition is kept even if a
    // caller later passes a different one.
    val text = remember { textState }
    val error = remember { hasError }

    val backgroundState = remember { mutableStateOf(TextFieldBackgroundState.Default) }
    // The transition retargets whenever backgroundState changes, so the colour below fades toward
    // the new state instead of jumping.
    val transition = updateTransition(backgroundState.value, label = "colorBackground")
    val colorBackground by transition.animateColor(
        label = "colorBackgroundAnim",
        transitionSpec = { tween(1000) }) {
        // Only Focus animates to white; Default and Err both go to GrayLight, each fade lasting
        // 1000 ms.
        if (it == TextFieldBackgroundState.Focus) Color.White else GrayLight
    }

    val labelRes: @Composable () -> Unit = { Text(label) }
    val fillMaxWidth = modifier.fillMaxWidth()
    val height1 = fillMaxWidth.height(height)
    // The animated colour feeds only the focused container; the error container keeps its fixed
    // red background whatever the transition is doing.
    val colors = OutlinedTextFieldDefaults.colors(
        focusedTextColor = MainDark,
        errorTextColor = AccentRed,
        focusedContainerColor = colorBackground,
        errorContainerColor = ErrBackgroundRed,
        errorCursorColor = MainDark,
        focusedBorderColor = GrayLight,
        unfocusedBorderColor = GrayLight,
        errorBorderColor = AccentRed,
        focusedLabelColor = Color.Gray,
        errorLabelColor = AccentRed,
    )
    Column {

        // Field and supporting text are stacked so the error line appears directly under the box.
        OutlinedTextField(
            value = text.value,
            onValueChange = {
                onTextChanged(onChange, text, it)

            },
            modifier = height1
                .focusRequester(focusRequester)
                .onFocusChanged { focusState ->
                    handleFocusChange(validate, text, error, backgroundState, focusState)
                },
            readOnly = false,
            label = labelRes,
            textStyle = LocalTextStyle.current,
            isError = error.value,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            maxLines = maxLines,
            colors = colors
        )

        // The content can still run during the exit animation, so null is shown as empty text.
        AnimatedVisibility(visible = error.value && !supportingText.isNullOrBlank()) {
            // The test tag goes on the supporting text, not on the field itself.
            Text(
                text = supportingText.orEmpty(),
                modifier = Modifier.padding(start = 16.dp, top = 3.dp).testTagAndId(testId),
                color = AccentRed,
                style = MaterialTheme.typography.labelSmall
            )
        }
    }

}

private fun onTextChanged(
    onChange: (String) -> String,
    text: MutableState<String>,
    it: String
) {
    // The stored text is whatever onChange returns, so it can rewrite or reject input; returning
    // its argument unchanged keeps typing as typed.
    text.value = onChange(it)

}

// Validates the text once focus is lost and picks the matching background state.
private fun handleFocusChange(
    validate: (String) -> Boolean,
    text: MutableState<String>,
    error: MutableState<Boolean>,
    backgroundState: MutableState<TextFieldBackgroundState>,
    focusState: FocusState
) {
    // A focused or empty field is never in error, so clearing the text or refocusing drops the
    // error until focus leaves again.
    error.value =
        validate(text.value) && !focusState.hasFocus && text.value.isNotEmpty()
    // For example, leaving the field holding "ab" when validate is true gives Err; with validate
    // false it gives Focus; leaving it empty gives Default; any focused state gives Focus.
    backgroundState.value =
        if (error.value)
            TextFieldBackgroundState.Err
        else
            if (!focusState.hasFocus && text.value.isEmpty())
                TextFieldBackgroundState.Default
            else TextFieldBackgroundState.Focus
}
