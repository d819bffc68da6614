/*
 * Renders a deprecated outlined text field whose error state and background colour are recomputed
 * only when focus changes, not on each keystroke. The text and error flag live in MutableState
 * objects that can come from the caller, so writes made here are visible to whoever passed them
 * in. Each focus change runs the validation, picks one of three background states, and drives a
 * one-second colour transition. An optional red helper line fades in below the field while the
 * error flag is set.
 */
package com.valvonix.feature.common.presentation.ui.old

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
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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
import com.valvonix.uikit.utils.testTagAndId

@Deprecated(message = "Old component. Use component from design system")
@ExperimentalAnimationApi
@Composable
@ExperimentalComposeUiApi
fun StyledTextField2(
    height: Dp = 60.dp,
    label: String,
    helper: String? = null,
    modifier: Modifier = Modifier,
    mark: String = "",
    requester: FocusRequester = remember {
        FocusRequester()
    },
    validation: (String) -> Boolean = { false },
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    isError: MutableState<Boolean> = mutableStateOf(false),
    maxLines: Int = Int.MAX_VALUE,
    value: MutableState<String> = remember {
        mutableStateOf("")
    },
    onChange: (String) -> String
) {

    val keyboardController = LocalSoftwareKeyboardController.current
    // remember with no keys keeps the first MutableState it receives, so a different state object
    // passed on a later recomposition is ignored.
    var text by remember { value }
    var hasError by remember { isError }
    var isFocus by remember { mutableStateOf(TextFieldBackgroundState.Default) }
    val transition = updateTransition(isFocus, label = "colorBackground")
    // Only the Focus state maps to white; both Err and Default map to grayLight, and the result is
    // used only as the focused container colour.
    val colorBackground by transition.animateColor(
        label = "colorBackgroundAnim",
        transitionSpec = { tween(durationMillis = 1000) }
    ) { state ->
        if (state == TextFieldBackgroundState.Focus) Color.White else grayLight
    }

    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        OutlinedTextField(
            value = text,
            onValueChange = { text = onChange(it) },
            modifier = modifier.fillMaxWidth().height(height).focusRequester(requester).onFocusChanged {
                // A true result from validation means an error, and it only counts once the field
                // loses focus with non-empty text. For example, with validation = { it.length < 3
                // } and text "ab", tabbing away sets hasError to true. The default { false } never
                // reports an error.
                hasError = validation(text) && !it.hasFocus && text.isNotEmpty()

                // Error takes priority over everything else; an empty unfocused field returns to
                // Default; a field that is focused, or unfocused but holding text, becomes Focus.
                isFocus = when {
                    hasError -> TextFieldBackgroundState.Err
                    !it.hasFocus && text.isEmpty() -> TextFieldBackgroundState.Default
                    else -> TextFieldBackgroundState.Focus
                }
            },
            label = { Text(text = label) },
            isError = hasError,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            maxLines = maxLines,
            colors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = mainDark,
                errorTextColor = accentRed,
                focusedContainerColor = colorBackground,
                errorContainerColor = errBackgroundRed,
                unfocusedBorderColor = grayLight,
                focusedBorderColor = grayLight,
                focusedLabelColor = Color.Gray,
                errorBorderColor = accentRed,
                errorLabelColor = accentRed,
                errorCursorColor = mainDark
            ),
        )

        if (helper != null) {
            // A blank helper is never shown, even while hasError is true; mark is applied as the
            // helper text's test tag and id.
            AnimatedVisibility(visible = hasError && helper.isNotBlank()) {
                Text(
                    text = helper,
                    modifier = Modifier
                        .padding(start = 16.dp, top = 3.dp)
                        .testTagAndId(mark),
                    color = accentRed,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
        }
    }
}
