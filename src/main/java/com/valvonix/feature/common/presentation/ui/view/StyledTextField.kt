/*
 * Draws an outlined, full-width text field with a label, an animated background and an optional
 * error caption underneath. Each edit goes through the caller's onChange, and whatever it returns
 * becomes the shown text. Error and background state are worked out only when focus changes, not
 * on each keystroke. The focus state picks a target in a color transition that fades between white
 * and grayLight, while the error flag swaps in the red background and border at once and shows the
 * caption.
 */
package com.valvonix.feature.common.presentation.ui.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.animateColor
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.valvonix.uikit.theme.accentRed
import com.valvonix.uikit.theme.errBackgroundRed
import com.valvonix.uikit.theme.grayLight
import com.valvonix.uikit.theme.mainDark

/**
 * Callers can pass textState and isErrorState to read or set the text and error flag from outside.
 * Each must be the same object on every call, because the remembered copy is kept.
 */
@ExperimentalAnimationApi
@ExperimentalComposeUiApi
@Composable
fun StyledTextField(
    height: Dp = 60.dp,
    label: String,
    labelErr: String? = null,

    focusRequester: FocusRequester = remember { FocusRequester() },

    checkIsErr: (String) -> Boolean = { false },

    keyboardActions: KeyboardActions = KeyboardActions.Default,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,

    isErrorState: MutableState<Boolean> = mutableStateOf(false),
    maxLines: Int = Int.MAX_VALUE,
    textState: MutableState<String> = remember { mutableStateOf("") },

    onChange: (String) -> String
) {
    val keyboardController = LocalSoftwareKeyboardController.current

    // remember keeps the first state object it sees, so a different textState passed on a later
    // recomposition is ignored.
    val text: MutableState<String> = remember { textState }
    val isError: MutableState<Boolean> = remember { isErrorState }

    // Holds which background target the transition animates toward. It is only changed in
    // onFocusChanged.
    val stateColor: MutableState<TextFieldBackgroundState> =
        remember { mutableStateOf(TextFieldBackgroundState.Default) }

    val transition = updateTransition(targetState = stateColor.value, label = "colorBackground")

    // The color fades over 1000 ms each time stateColor changes.
    val colorBackground by transition.animateColor(
        transitionSpec = { tween(durationMillis = 1000) },
        label = "colorBackgroundAnim",
        targetValueByState = {
            when (it) {
                TextFieldBackgroundState.Focus -> {
                    Color.White
                }
                else -> {
                    // Both Default and Err map here, because the error background comes from the
                    // check below instead of from this animation.
                    grayLight
                }
            }
        })

    // The error color replaces the animated value directly, so the field turns red without a fade.
    val backgroundColor = if (isError.value) errBackgroundRed else colorBackground

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The raw input is never stored directly. If onChange returns its argument unchanged, it
        // is kept; if it returns a trimmed or filtered string, that string is shown instead.
        OutlinedTextField(
            value = text.value,
            onValueChange = {
                text.value = onChange.invoke(it)
            },
            modifier =
            Modifier
                .fillMaxWidth()
                .height(height)
                .focusRequester(focusRequester)

                .onFocusChanged {
                    // An error needs all three conditions. For example, if the text is "ab" and
                    // checkIsErr returns true, leaving the field sets the error, but focusing it
                    // again clears it until the next blur.
                    isError.value = checkIsErr(text.value) && !it.hasFocus && text.value.isNotEmpty()
                    stateColor.value = when {
                        isError.value -> {
                            TextFieldBackgroundState.Err
                        }
                        // A field that was left empty goes back to the gray default.
                        !it.hasFocus && text.value.isEmpty() -> {
                            TextFieldBackgroundState.Default
                        }
                        else -> {
                            // A focused field, or an unfocused one that holds valid text, keeps
                            // the white background.
                            TextFieldBackgroundState.Focus
                        }
                    }
                },
            label = {
                Text(label)
            },
            readOnly = false,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = false,
            maxLines = maxLines,
            isError = isError.value,
            colors = TextFieldDefaults.outlinedTextFieldColors(
                textColor = if (isError.value) accentRed else mainDark,
                backgroundColor = backgroundColor,
                errorCursorColor = mainDark,
                focusedBorderColor = grayLight,
                unfocusedBorderColor = grayLight,
                errorBorderColor = accentRed,
                focusedLabelColor = Color.Gray,
                errorLabelColor = accentRed,
            )
        )
        // The content can still run during the exit animation, so null is shown as empty text.
        AnimatedVisibility(visible = isError.value && labelErr.isNullOrBlank().not()) {
            // The start padding of 16 dp lines the caption up with the text inside the field.
            Text(
                modifier = Modifier.padding(start = 16.dp, top = 3.dp),
                text = labelErr.orEmpty(),
                color = accentRed,
                style = MaterialTheme.typography.caption
            )
        }
    }
}
