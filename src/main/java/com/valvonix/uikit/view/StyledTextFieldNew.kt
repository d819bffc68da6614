/*
 * Draws a single-line Material 3 text field with a 12 dp rounded border and a label, both of which
 * switch to the error colour while the field is flagged invalid. The caller owns the text: the
 * field shows `text` and reports edits only through `onChange`, so the caller must pass the new
 * value back in. Focus changes drive the rest of the flow. `onFocusChanged` restores or clears
 * `lastValue`, passes the focus state on, and recomputes the error flag held in remembered state.
 * `onFocusEvent` scrolls the field into view once it gains focus.
 */
package com.valvonix.uikit.view

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valvonix.uikit.theme.appBlack
import com.valvonix.uikit.theme.gray40
import com.valvonix.uikit.theme.gray80
import com.valvonix.uikit.theme.textFieldErrorColor

import kotlinx.coroutines.launch

/**
 * A `validator` that returns true marks the text as invalid, so the default `{ false }` never
 * shows an error.
 */
@ExperimentalAnimationApi
@ExperimentalFoundationApi
@Composable
@ExperimentalComposeUiApi
fun StyledTextFieldNew(
    modifier: Modifier = Modifier,
    source: MutableInteractionSource = remember { MutableInteractionSource() },
    text: String,
    placeholder: String = "",
    label: String = "",
    lastValue: String = "",
    validator: (text: String) -> Boolean = { false },
    actions: KeyboardActions = KeyboardActions.Default,
    options: KeyboardOptions = KeyboardOptions.Default,
    ignoreFocus: Boolean = false,
    colors: TextFieldColors = TextFieldDefaults.colors(
        focusedTextColor = appBlack,
        disabledTextColor = Color.Transparent,
        focusedContainerColor = Color.White,
        cursorColor = appBlack,
        focusedIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent,
        disabledIndicatorColor = Color.Transparent,
    ),
    enabled: Boolean = false,
    onFocusChange: (FocusState) -> Unit = {},
    transformation: VisualTransformation = VisualTransformation.None,
    onChange: (String) -> Unit,
) {
    val containsFocus = remember { mutableStateOf(false) }
    // Kept across recompositions so the border and label colours follow the result of the most
    // recent focus change.
    val error = remember { mutableStateOf(false) }
    val bringIntoViewRequester: BringIntoViewRequester = remember { BringIntoViewRequester() }
    // `bringIntoView` is a suspend function, so it needs a scope bound to this composition to run
    // from a focus callback.
    val coroutineScope = rememberCoroutineScope()
    TextField(
        value = text,
        onValueChange = { onChange(it) },
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 1.dp)
            .onFocusChanged {
                // Holds the `text` captured at this composition; `onChange` below does not update
                // it, so validation runs on this local copy.
                var txt = text
                // Puts lastValue back into an empty field on focus and clears it again on blur if unchanged
                if (lastValue.isNotBlank()) {
                    if (it.isFocused && txt.isBlank()) {
                        // Example: with `lastValue` "10" and an empty field, focusing the field
                        // sends "10" to the caller.
                        onChange(lastValue)
                    }
                    if (!it.isFocused && txt == lastValue) {
                        // Blanking the local copy as well means the error check below sees "" and
                        // shows no error after the field is cleared.
                        txt = ""
                        onChange(txt)
                    }
                }
                onFocusChange(it)
                if (!ignoreFocus) {
                    containsFocus.value = it.hasFocus
                    // The error shows only after blur on non-empty text. For example, on blur with
                    // "12", `validator("12")` alone decides the error state, while on focus the
                    // flag always resets to false.
                    error.value = validator(txt) && !it.hasFocus && txt.isNotEmpty()
                }
            }
            .bringIntoViewRequester(bringIntoViewRequester)
            .onFocusEvent {
                if (!ignoreFocus) {
                    if (it.isFocused) {
                        coroutineScope.launch {
                            // This runs each time a focus event reports the field as focused.
                            bringIntoViewRequester.bringIntoView()
                        }
                    }
                }
            }
            .border(
                1.dp,
                if (error.value) textFieldErrorColor else gray40,
                RoundedCornerShape(12.dp),
            ),
        textStyle = TextStyle.Default.copy(fontSize = 16.sp),
        label = {
            Text(
                text = label,
                color = if (error.value) textFieldErrorColor else gray80
            )
        },
        placeholder = {
            Text(
                text = placeholder,
                color = gray80
            )
        },
        keyboardOptions = options,
        keyboardActions = actions,
        singleLine = true,
        interactionSource = source,
        shape = RoundedCornerShape(12.dp),
        visualTransformation = transformation,
        colors = colors,
    )
}
