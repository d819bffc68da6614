/*
 * Draws a labelled outlined text field with animated colours and an optional error message below
 * it. The caller supplies the text, the external error flag and the validator, and edits go back
 * through onValueChange. Focus changes update two pieces of local state: isFocused and showError.
 * isFocused drives the background transition. The combined flag showError || isError drives the
 * label colour, the text colour and the error text. When readOnly is set, neither local state is
 * touched and the field is not scrolled into view on focus, although focus events still reach
 * onFocusChange.
 */
package com.valvonix.uikit.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColor
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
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
import com.valvonix.account.presentation.account_card.full.verticalSpacer
import com.valvonix.uikit.old.fontSfPro
import com.valvonix.uikit.theme.textFieldCursorColor
import com.valvonix.uikit.theme.textFieldErrorColor
import com.valvonix.uikit.theme.textFieldFocusedBackgroundColor
import com.valvonix.uikit.theme.textFieldFocusedBorderColor
import com.valvonix.uikit.theme.textFieldLabelTextColor
import com.valvonix.uikit.theme.textFieldTextColor
import com.valvonix.uikit.theme.textFieldUnFocusedBackgroundColor
import com.valvonix.uikit.theme.textFieldUnFocusedBorderColor
import kotlinx.coroutines.launch

/**
 * Holds every input of the field as constructor values; invoke must be called from a composable
 * context because it uses remember and transitions.
 */
internal class StyledTextFieldLambda5(
    private val isError: Boolean,
    private val containerModifier: Modifier,
    private val labelText: String,
    private val labelModifier: Modifier,
    private val fieldModifier: Modifier,
    private val onFocusChange: (FocusState) -> Unit,
    private val readOnly: Boolean,
    private val validate: (String) -> Boolean,
    private val value: String,
    private val onValueChange: (String) -> Unit,
    private val trailingIcon: (@Composable () -> Unit)?,
    private val visualTransformation: VisualTransformation,
    private val keyboardOptions: KeyboardOptions,
    private val keyboardActions: KeyboardActions,
    private val interactionSource: MutableInteractionSource,
    private val errorMessage: (String) -> String,
    private val placeholderText: String
) {

    @Composable
    operator fun invoke() {
        // Set when the field loses focus while the validator rejects a non-empty value
        var showError by remember { mutableStateOf(false) }
        // Stays false while readOnly, so a read-only field keeps the unfocused background.
        var isFocused by remember { mutableStateOf(false) }
        val backgroundColorTransition = updateTransition(isFocused, "colorBackground")
        // Fades between the two background colours over 100 ms whenever isFocused flips.
        val colorBackground by backgroundColorTransition.animateColor(
            transitionSpec = { tween(100) },
            label = "colorBackgroundAnim"
        ) {
            if (it) textFieldFocusedBackgroundColor else textFieldUnFocusedBackgroundColor
        }
        // Either source of error is enough: with isError false and showError true, the label still
        // animates to the error colour.
        val colorLabelTextTransition = updateTransition(showError || isError, "colorLabelText")
        val colorLabelText by colorLabelTextTransition.animateColor(
            transitionSpec = { tween(100) },
            label = "colorLabelTextAnim"
        ) {
            if (!it) textFieldLabelTextColor else textFieldErrorColor
        }
        val colorTextTransition = updateTransition(showError || isError, "colorText")
        // Uses the same error key as the label, but the result is only passed as the focused text
        // colour; unfocused text keeps the default colour.
        val colorText by colorTextTransition.animateColor(
            transitionSpec = { tween(100) },
            label = "colorTextAnim"
        ) {
            if (!it) textFieldTextColor else textFieldErrorColor
        }
        Column(
            containerModifier,
            Arrangement.Top,
            Alignment.Start
        ) {
            // The label and its 4 dp spacer are skipped entirely for an empty label, so no gap is
            // left above the field.
            if (labelText.length > 0) {
                Text(
                    text = labelText,
                    modifier = labelModifier.fillMaxWidth(),
                    color = colorLabelText,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = fontSfPro,
                    textAlign = TextAlign.Start,
                    lineHeight = 16.71.sp
                )
                verticalSpacer(4, Modifier)
            }
            // Remembered so the same requester stays attached to the field across recompositions.
            val relocationRequester: BringIntoViewRequester = remember { BringIntoViewRequester() }
            val scope = rememberCoroutineScope()
            val modifier: Modifier = fieldModifier
                .onFocusChanged {
                    // Forwarded before the readOnly check, so callers see focus changes even on
                    // read-only fields.
                    onFocusChange.invoke(it)
                    if (!readOnly) {
                        isFocused = it.hasFocus
                        // Here validate returning true marks an error. For example, with
                        // validate("abc") = true, losing focus sets showError; focusing again
                        // makes hasFocus true and clears it. This hides the message while the user
                        // edits.
                        showError = validate.invoke(value) && !it.hasFocus && value.length > 0
                    }
                }
                .bringIntoViewRequester(relocationRequester)
                .onFocusEvent {
                    // Only runs on gaining focus; bringIntoView suspends, so it is launched in the
                    // remembered composition scope rather than called inline.
                    if (!readOnly && it.isFocused) {
                        scope.launch { relocationRequester.bringIntoView() }
                    }
                }

            // Only focused text and container colours are overridden; the unfocused ones come from
            // the defaults.
            val colors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = colorText,
                focusedContainerColor = colorBackground,
                cursorColor = textFieldCursorColor,
                errorCursorColor = textFieldErrorColor,
                focusedBorderColor = if (readOnly) textFieldUnFocusedBorderColor else textFieldFocusedBorderColor,
                unfocusedBorderColor = textFieldUnFocusedBorderColor,
                errorBorderColor = textFieldErrorColor
            )
            val shape = RoundedCornerShape(5.dp)
            OutlinedTextFieldCustom(
                value,
                { onValueChange.invoke(it) },
                modifier,
                true,
                readOnly,
                TextStyle(fontSize = 14.sp),
                null,
                { Text(placeholderText) },
                null,
                trailingIcon,
                showError || isError,
                visualTransformation,
                keyboardOptions,
                keyboardActions,
                true,
                1,
                interactionSource,
                shape,
                colors
            )
            // errorMessage is only called while an error is active; otherwise the text is empty.
            // For example, with isError true, showError false and errorMessage returning
            // "Invalid", the message is "Invalid".
            val errorFormatted: String = if (!showError && !isError) "" else errorMessage(value)

            AnimatedVisibility(
                visible = (showError || isError) && !errorFormatted.isBlank()
            ) {
                Text(errorFormatted)
            }
        }
    }
}
