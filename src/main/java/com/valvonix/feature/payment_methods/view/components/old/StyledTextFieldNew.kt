/*
 * Draws a single-line Material 3 text field with a rounded gray border that switches to the error
 * color when validation fails after the field loses focus. The caller owns the text: the field
 * shows `text` and passes each edit to `onChange` without storing it. Focus changes drive three
 * effects: filling in and clearing `initialValue`, recomputing the error flag from `validator`,
 * and scrolling the field into view after a delay. The remembered error state is shared by the
 * border and the label, so both change color together.
 */
package com.valvonix.feature.payment_methods.view.components.old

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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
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
import com.valvonix.feature.common.presentation.ui.old.getAppBlack
import com.valvonix.feature.common.presentation.ui.old.getGray40
import com.valvonix.feature.common.presentation.ui.old.getGray80
import com.valvonix.feature.common.presentation.ui.old.getTextFieldErrorColor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Deprecated("Use component from design system")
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
    initialValue: String = "",
    validator: (String) -> Boolean = ::alwaysFalse,
    actions: KeyboardActions = KeyboardActions.Default,
    options: KeyboardOptions = KeyboardOptions.Default,
    skipFocusTracking: Boolean = false,
    colors: TextFieldColors = TextFieldDefaults.colors(
        focusedTextColor = getAppBlack(),
        disabledTextColor = Color.Transparent,
        focusedContainerColor = Color.White,
        cursorColor = getAppBlack(),
        focusedIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent,
        disabledIndicatorColor = Color.Transparent
    ),
    flag: Boolean = false,
    onFocus: (FocusState) -> Unit = ::ignoreFocus,
    transformation: VisualTransformation = VisualTransformation.None,
    onChange: (String) -> Unit
) {
    // Only the focus-change callback writes this flag, so it is recomputed when focus changes and
    // not on each keystroke.
    val isError = remember { mutableStateOf(false) }
    val focused = remember { mutableStateOf(false) }

    val coroutineScope = rememberCoroutineScope()
    val requester = remember { BringIntoViewRequester() }

    val textStyle = TextStyle(fontSize = 16.sp)
    val shape = RoundedCornerShape(12.dp)

    // The focus lambda is remembered with `text` as a key so it compares against the current
    // value; without that key, the filling-in and clearing checks would use text from an earlier
    // composition.
    val adjustedModifier = modifier
        .fillMaxWidth()
        .padding(vertical = 1.dp)
        .onFocusChanged(remember(text, initialValue, skipFocusTracking, onChange, onFocus, validator) {
            { state ->
                // Pre-fill with the initial value on focus and clear it again if left unchanged on blur
                if (initialValue.isNotBlank() && state.isFocused && text.isBlank()) onChange(initialValue)
                // This local copy lets the validator see "" once the initial value has been
                // cleared, rather than the stale `text`. For example, with initialValue "0",
                // focusing an empty field sends "0". Blurring with "0" unchanged sends "", and the
                // validator gets "", so no error is shown.
                var text1 = text
                if (initialValue.isNotBlank() && !state.isFocused && text1 == initialValue) {
                    text1 = ""
                    onChange(text1)
                }
                onFocus(state)
                // With `skipFocusTracking` set, this callback never updates the error flag, so the
                // border keeps the color it already has.
                if (!skipFocusTracking) {
                    focused.value = state.hasFocus
                    // A true result from `validator` means invalid. The error is shown only when
                    // the field is unfocused and non-empty, so the border stays gray while the
                    // user types.
                    isError.value = validator(text1) && !state.hasFocus && text1.isNotEmpty()
                }
            }
        })
        .bringIntoViewRequester(requester)
    // This shadows the `modifier` parameter. The focus-event handler comes after
    // `bringIntoViewRequester` in the chain, and the border is drawn inside the 1 dp vertical
    // padding.
    val modifier = adjustedModifier
        .onFocusEvent(remember(skipFocusTracking, coroutineScope, requester) {
            { state: FocusState -> bringIntoViewOnFocus(skipFocusTracking, coroutineScope, requester, state) }
        })
        .border(
            width = 1.dp,
            color = if (isError.value) getTextFieldErrorColor() else getGray40(),
            shape = RoundedCornerShape(12.dp)
        )

    // Leading and trailing icons, prefix, suffix and supporting text are all left empty.
    TextField(
        value = text,
        onValueChange = { forwardChange(it, onChange) },
        textStyle = textStyle,
        label = { renderLabel(label, isError) },
        placeholder = { renderPlaceholder(placeholder) },
        leadingIcon = null,
        trailingIcon = null,
        prefix = null,
        suffix = null,
        supportingText = null,
        visualTransformation = transformation,
        keyboardOptions = options,
        keyboardActions = actions,
        singleLine = true,
        interactionSource = source,
        shape = shape,
        colors = colors,
        modifier = modifier
    )
}

/**
 * Edits are passed on unchanged, with no filtering or length limit.
 */
private fun forwardChange(text: String, onChange: (String) -> Unit) {
    onChange(text)
}

@Composable
private fun renderLabel(label: String, isError: MutableState<Boolean>) {
    // The label uses the same error flag as the border, so both switch color at the same moment.
    Text(
        text = label,
        color = if (isError.value) getTextFieldErrorColor() else getGray80()
    )
}

@Composable
private fun renderPlaceholder(placeholder: String) {
    Text(text = placeholder, color = getGray80())
}

private fun bringIntoViewOnFocus(
    skipFocusTracking: Boolean,
    coroutineScope: CoroutineScope,
    requester: BringIntoViewRequester,
    state: FocusState
) {
    // This runs only when the field gains focus. It waits 300 ms before scrolling, in the
    // composition's scope, so a pending request is cancelled if the field leaves composition.
    if (!skipFocusTracking && state.isFocused) {
        coroutineScope.launch {
            delay(300)
            requester.bringIntoView()
        }
    }
}

/**
 * This is the default validator, so by default the field never reports an error.
 */
private fun alwaysFalse(text: String): Boolean = false

/**
 * This is the default focus callback and does nothing.
 */
private fun ignoreFocus(state: FocusState) {
}
