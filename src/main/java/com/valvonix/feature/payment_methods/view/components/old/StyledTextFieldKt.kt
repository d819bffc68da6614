/*
 * Draws a labelled, single-line outlined text field inside a local Material theme, and animates
 * its background, label and text colours as focus and error state change. Focus callbacks from the
 * field update the remembered focus and error flags, which drive three colour transitions. The
 * shown error state combines the internal flag with the caller's isError. While an error shows,
 * the current text goes through onValueChange to get the message that appears below the field.
 * disableFocusTracking makes the field read-only and bypasses the internal focus, error and scroll
 * handling.
 */
package com.valvonix.feature.payment_methods.view.components.old

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.animateColor
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valvonix.feature.common.presentation.ui.old.appGray4
import com.valvonix.feature.common.presentation.ui.old.textFieldCursorColor
import com.valvonix.feature.common.presentation.ui.old.textFieldErrorColor
import com.valvonix.feature.common.presentation.ui.old.textFieldFocusedBackgroundColor
import com.valvonix.feature.common.presentation.ui.old.textFieldFocusedBorderColor
import com.valvonix.feature.common.presentation.ui.old.textFieldLabelTextColor
import com.valvonix.feature.common.presentation.ui.old.textFieldPlaceholderTextColor
import com.valvonix.feature.common.presentation.ui.old.textFieldTextColor
import com.valvonix.feature.common.presentation.ui.old.textFieldUnFocusedBackgroundColor
import com.valvonix.feature.common.presentation.ui.old.textFieldUnFocusedBorderColor
import com.valvonix.uikit.theme.fontApp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * onChange receives each edit, while onValueChange maps the current text to an error message. A
 * validator result of true marks the text as invalid. With the defaults, the validator never flags
 * an error and the message is always empty.
 */
@Deprecated("Use component from design system")
@ExperimentalAnimationApi
@ExperimentalFoundationApi
@ExperimentalComposeUiApi
@Composable
fun StyledTextField(
    modifier: Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    text: String,
    placeholder: String = "",
    label: String = "",
    textModifier: Modifier = Modifier,
    columnModifier: Modifier = Modifier,
    onValueChange: (String) -> String = { "" },
    validator: (String) -> Boolean = { false },
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    disableFocusTracking: Boolean = false,
    trailing: (@Composable () -> Unit)? = null,
    isError: Boolean = false,
    externalFocusHandler: (FocusState) -> Unit = { },
    visualTransformation: VisualTransformation = VisualTransformation.None,
    onChange: (String) -> Unit
) {
    // Only primary is set here, so any field colours not overridden in
    // OutlinedTextFieldDefaults.colors below take it or the light scheme's defaults.
    val colors = lightColorScheme(
        primary = appGray4
    )

    MaterialTheme(
        colorScheme = colors
    ) {
        // hasError is written only in onFocusChanged, so it is not recomputed as the user types.
        // It keeps its value until the next focus change.
        var hasError by remember { mutableStateOf(false) }
        var isFocused by remember { mutableStateOf(false) }

        // The background eases over 300 ms between the focused and unfocused colours each time
        // isFocused flips.
        val isFocusedTransition = updateTransition(isFocused, label = "colorBackground")
        val colorFocus by isFocusedTransition.animateColor(
            transitionSpec = { tween(durationMillis = 300) },
            label = "colorBackgroundAnim"
        ) { isFocusAnim ->
            if (isFocusAnim)
                textFieldFocusedBackgroundColor
            else
                textFieldUnFocusedBackgroundColor
        }

        // The label and the text both key on the combined flag, so an external isError turns them
        // red even when the validator has never run.
        val colorLabelTransition = updateTransition(hasError || isError, label = "colorLabelText")
        val colorLabelText by colorLabelTransition.animateColor(
            transitionSpec = { tween(durationMillis = 300) },
            label = "colorLabelTextAnim"
        ) { isLabelTextAnim ->
            if ((isLabelTextAnim))
                textFieldErrorColor
            else
                textFieldLabelTextColor
        }

        val colorTextTransition = updateTransition(hasError || isError, label = "colorText")
        val colorText by colorTextTransition.animateColor(
            transitionSpec = { tween(durationMillis = 300) },
            label = "colorTextAnim"
        ) { isErrorAnim ->
            if ((isErrorAnim))
                textFieldErrorColor
            else
                textFieldTextColor
        }

        Column(
            modifier = columnModifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // An empty label drops both the Text and its 4 dp spacer, so the field sits at the top
            // of the column.
            if (label.isNotEmpty()) {
                Text(
                    text = label,
                    modifier = textModifier.fillMaxWidth(),
                    color = colorLabelText,
                    fontSize = 14.sp,
                    lineHeight = 16.71.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = fontApp,
                    textAlign = TextAlign.Start
                )
                Spacer(modifier = Modifier.height(4.dp))
            }
            val bringIntoViewRequester = remember { BringIntoViewRequester() }
            val coroutineScope = rememberCoroutineScope()
            // The field is controlled: its value always comes from text. Edits only appear once
            // the caller updates text from onChange.
            OutlinedTextField(
                value = text,
                onValueChange = { onChange(it) },
                modifier = modifier
                    .onFocusChanged { focusState ->
                        externalFocusHandler.invoke(focusState)
                        // With tracking disabled, isFocused stays false, so the background keeps
                        // the unfocused colour and hasError never turns true.
                        if (!disableFocusTracking) {
                            isFocused = focusState.hasFocus
                            // The error is raised only on blur with non-empty text. For example,
                            // with text "abc" and a validator returning true, losing focus sets
                            // hasError to true. Refocusing sets it back to false, so the error
                            // clears while the user edits.
                            hasError = validator(text) && !focusState.hasFocus && text.isNotEmpty()
                        }
                    }
                    .bringIntoViewRequester(bringIntoViewRequester)
                    .onFocusEvent {
                        // Each focus event that reports isFocused starts its own coroutine. The
                        // remembered scope cancels pending ones when the field leaves the
                        // composition.
                        if (!disableFocusTracking) {
                            if (it.isFocused) {
                                // Give the keyboard time to appear before scrolling the field into view
                                coroutineScope.launch {
                                    // Taken with the comment above, 300 ms is how long the code
                                    // waits before asking the nearest scrollable parent to reveal
                                    // the field.
                                    delay(300)
                                    bringIntoViewRequester.bringIntoView()
                                }
                            }
                        }
                    },
                enabled = true,
                readOnly = disableFocusTracking,
                textStyle = TextStyle(
                    fontSize = 14.sp
                ),
                placeholder = {
                    Text(
                        text = placeholder,
                        color = textFieldPlaceholderTextColor
                    )
                },
                trailingIcon = trailing,
                isError = hasError || isError,
                visualTransformation = visualTransformation,
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                singleLine = true,
                maxLines = 1,
                interactionSource = interactionSource,
                shape = RoundedCornerShape(5.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedTextColor = colorText,
                    focusedContainerColor = colorFocus,
                    cursorColor = textFieldCursorColor,
                    errorCursorColor = textFieldErrorColor,
                    focusedBorderColor = if (disableFocusTracking) textFieldUnFocusedBorderColor else textFieldFocusedBorderColor,
                    unfocusedBorderColor = textFieldUnFocusedBorderColor,
                    errorBorderColor = textFieldErrorColor
                )
            )
            // onValueChange is called only while an error flag is set; otherwise the message is an
            // empty string without calling it. If isError is true but onValueChange returns a
            // blank string, the border and text turn red and no message appears.
            val localError = if (!hasError && !isError) "" else onValueChange(text)
            AnimatedVisibility(
                visible = (hasError || isError) && localError.isNotBlank()
            ) {
                // The message area animates in and out with AnimatedVisibility, so the column's
                // height changes by the message plus 4 dp of top padding.
                Text(
                    text = localError,
                    modifier = Modifier.padding(top = 4.dp),
                    color = textFieldErrorColor,
                    fontSize = 12.sp,
                    lineHeight = 14.32.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = fontApp,
                    textAlign = TextAlign.Start
                )
            }
        }
    }
}
