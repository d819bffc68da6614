/*
 * Provides a styled text field by wrapping StyledTextFieldContent in a light Material color scheme
 * whose primary color is appGray4. No state or logic lives here: every argument, including the
 * nullable callbacks and modifiers, is handed through unchanged, so behavior is decided by the
 * callee.
 */
package com.valvonix.uikit.view

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.text.input.VisualTransformation
import com.valvonix.uikit.theme.appGray4

/**
 * These markers make each caller opt in to the experimental animation, foundation and UI APIs too.
 */
@ExperimentalAnimationApi
@ExperimentalFoundationApi
@Composable
@ExperimentalComposeUiApi
fun StyledTextField(
    modifier: Modifier,
    source: MutableInteractionSource? = remember { MutableInteractionSource() },
    text: String,
    label: String? = "",
    placeholder: String? = "",
    labelModifier: Modifier? = Modifier,
    placeholderModifier: Modifier? = Modifier,
    transform: ((String) -> String)? = { "" },
    errorCheck: ((String) -> Boolean)? = { false },
    keyboardActions: KeyboardActions? = KeyboardActions.Default,
    keyboardOptions: KeyboardOptions? = KeyboardOptions.Default,
    singleLine: Boolean = false,
    trailingIcon: (@Composable (() -> Unit))? = null,
    readOnly: Boolean = false,
    onFocusChanged: ((FocusState) -> Unit)? = {},
    visualTransformation: VisualTransformation? = VisualTransformation.None,
    onChange: (String) -> Unit
) {
    // lightColorScheme fills every role except primary with light defaults, replacing the caller's
    // scheme inside, even under a dark theme.
    MaterialTheme(colorScheme = lightColorScheme(primary = appGray4)) {
        StyledTextFieldContent(
            readOnly = readOnly,
            text = text,
            onChange = onChange,
            placeholder = placeholder,
            label = label,
            onFocusChanged = onFocusChanged,
            transform = transform,
            errorCheck = errorCheck,
            keyboardActions = keyboardActions,
            keyboardOptions = keyboardOptions,
            labelModifier = labelModifier,
            placeholderModifier = placeholderModifier,
            trailingIcon = trailingIcon,
            source = source,
            singleLine = singleLine,
            modifier = modifier,
            visualTransformation = visualTransformation
        )
    }
}
