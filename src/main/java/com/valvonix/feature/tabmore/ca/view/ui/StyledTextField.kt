/*
 * Renders a single-line outlined text input with an optional label above it and an animated error
 * message below it, inside a light Material theme. StyledTextField keeps two remembered flags,
 * focus and a validation result. It drives three color animations from them: the background
 * follows focus, while the label and text colors follow the error state, which is the validation
 * flag OR the caller's isError. Focus changes update the flags, and focus events scroll the field
 * into view. The resulting colors, shape and modifier chain go to OutlinedTextFieldCustom, which
 * builds a BasicTextField wrapped in Material's outlined decoration box.
 */
package com.valvonix.feature.tabmore.ca.view.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.animateColor
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valvonix.resource.ui.theme.AppGray4
import com.valvonix.resource.ui.theme.textFieldCursorColor
import com.valvonix.resource.ui.theme.textFieldErrorColor
import com.valvonix.resource.ui.theme.textFieldFocusedBackgroundColor
import com.valvonix.resource.ui.theme.textFieldFocusedBorderColor
import com.valvonix.resource.ui.theme.textFieldLabelTextColor
import com.valvonix.resource.ui.theme.textFieldTextColor
import com.valvonix.resource.ui.theme.textFieldUnFocusedBackgroundColor
import com.valvonix.resource.ui.theme.textFieldUnFocusedBorderColor
import com.valvonix.uikit.old.fontSfPro

import kotlinx.coroutines.launch

/**
 * Validation runs only inside the focus-change callback, never in onChange, so typing does not
 * update the error state until focus changes again; onChange only forwards new text to the caller,
 * who must feed it back through text.
 */
@ExperimentalAnimationApi
@ExperimentalFoundationApi
@ExperimentalComposeUiApi
@Composable
fun StyledTextField(
    modifier: Modifier,
    text: String,
    placeholder: String = "",
    label: String = "",
    labelErr: (String) -> String = { it },
    checkTextIsErr: (String) -> Boolean = { false },
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    readOnly: Boolean = false,
    trailingIcon: (@Composable () -> Unit)? = null,
    isError: Boolean = false,
    onFocusChanged: (FocusState) -> Unit = {},
    visualTransformation: VisualTransformation = VisualTransformation.None,
    onChange: (String) -> Unit,
) {

    // Components inside use a light palette whose primary is AppGray4, so any TextFieldDefaults
    // colors not overridden below resolve against this palette.
    MaterialTheme(colors = lightColors(primary = AppGray4)) {

        // Holds the last result of checkTextIsErr(text), so true means the text is in error; it
        // starts false, so no error shows before the first focus callback.
        val isValid: MutableState<Boolean> = remember { mutableStateOf(false) }
        // Drives only the background animation; it is never set while readOnly, so a read-only
        // field keeps the unfocused background.
        val isFocused: MutableState<Boolean> = remember {
            mutableStateOf(false)
        }

        // Each transition animates with tween(), whose default is 300 ms, whenever its boolean
        // flips.
        val transition = updateTransition(isFocused.value, label = "colorBackground")

        val color: Color by transition.animateColor(
            label = "colorBackgroundAnim",
            transitionSpec = { tween() }
        ) { state ->
            if (state) textFieldFocusedBackgroundColor else textFieldUnFocusedBackgroundColor
        }


        // The label and text colors use separate transitions on the same condition, so they switch
        // together between the error color and their normal colors.
        val transitionErr = updateTransition(isValid.value || isError, label = "colorLabelText")

        val colorLabelText: Color by transitionErr.animateColor(
            label = "colorLabelTextAnim",
            transitionSpec = { tween() }
        ) { state -> if (state) textFieldErrorColor else textFieldLabelTextColor }

        val transitionText = updateTransition(isValid.value || isError, label = "colorText")

        val colorText: Color by transitionText.animateColor(
            label = "colorTextAnim", transitionSpec = { tween() }
        ) { state -> if (state) textFieldErrorColor else textFieldTextColor }

        Column {
            // An empty label skips both the text and the 4 dp spacer, so the field sits directly
            // at the top of the Column.
            if (label.isNotEmpty()) {
                Text(
                    text = label,
                    modifier = Modifier.fillMaxWidth(),
                    color = colorLabelText,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = fontSfPro,
                    textAlign = TextAlign.Start,
                    lineHeight = 16.71.sp
                )
                Spacer(
                    modifier = Modifier.height(4.dp)
                )
            }
            // Attached to the field through modifierAppend below; onFocusEvent uses it to request
            // scrolling.
            val bringIntoViewRequester = remember {
                BringIntoViewRequester()
            }
            // Scope is tied to this composition, so a pending bringIntoView is cancelled when the
            // field leaves composition.
            val scope = rememberCoroutineScope()
            // Tracks focus for the background and re-validates the text
            val onChangedVisibility: (FocusState) -> Unit = remember(
                onFocusChanged, readOnly, isFocused, isValid, checkTextIsErr, text
            ) {
                { focusState ->
                    onFocusChanged(focusState)
                    // The caller's callback and revalidation still run for read-only fields; only
                    // the focused background is suppressed.
                    if (!readOnly) {
                        isFocused.value = focusState.isFocused
                    }
                    // text is captured when the lambda is built; it is a remember key, so each new
                    // value rebuilds the lambda and validation sees current text.
                    isValid.value = checkTextIsErr(text)
                }
            }
            // Scrolls the focused field into view
            val onFocusEvent: (FocusState) -> Unit = { focusState ->
                if (!readOnly && focusState.isFocused) {
                    // bringIntoView is a suspend call, so it is launched, and only for an editable
                    // field that has just gained focus.
                    scope.launch { bringIntoViewRequester.bringIntoView() }
                }
            }

            // The caller's modifier comes first, then the focus callback and the requester, so all
            // of them act on the same text field node.
            val modifierAppend =
                modifier.onFocusChanged(onChangedVisibility)
                    .bringIntoViewRequester(bringIntoViewRequester).onFocusEvent(onFocusEvent)

            // In read-only mode the focused border equals the unfocused one, so focusing it leaves
            // the outline unchanged; errorBorderColor and errorCursorColor apply whenever isErr is
            // true.
            val colors = TextFieldDefaults.outlinedTextFieldColors(
                textColor = colorText,
                backgroundColor = color,
                cursorColor = textFieldCursorColor,
                errorCursorColor = textFieldErrorColor,
                focusedBorderColor = if (readOnly) textFieldUnFocusedBorderColor else textFieldFocusedBorderColor,
                unfocusedBorderColor = textFieldUnFocusedBorderColor,
                errorBorderColor = textFieldErrorColor
            )

            // No color is set here, so OutlinedTextFieldCustom falls back to colors.textColor,
            // which is the animated colorText.
            val textStyle = TextStyle(fontSize = 14.sp)

            val isErr = isValid.value || isError
            val shape = RoundedCornerShape(5.dp)

            // Keyed on onChange, so the field receives the same lambda instance across
            // recompositions until the caller passes a new callback.
            val createOnValueChange: (String) -> Unit = remember(onChange) {
                { newValue -> onChange(newValue) }
            }
            // singleLine plus maxLines = 1 keep input on one line, matching the fixed vertical
            // padding in the decoration box.
            OutlinedTextFieldCustom(
                value = text,
                onValueChange = createOnValueChange,
                modifier = modifierAppend,
                enabled = true,
                readOnly = readOnly,
                textStyle = textStyle,
                placeholder = {
                    Text(text = placeholder)
                },
                trailingIcon = trailingIcon,
                isError = isErr,
                visualTransformation = visualTransformation,
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                singleLine = true,
                maxLines = 1,
                shape = shape,
                colors = colors
            )
            // labelErr is consulted only in the error state; with the default identity mapping,
            // erroneous text "abc" shows "abc" as the message.
            val error = if (isValid.value || isError) labelErr(text) else ""
            // A blank message hides the error row even while the field is in error, though the red
            // colors still apply.
            AnimatedVisibility(visible = (isValid.value || isError) && error.isNotBlank()) {
                Text(text = error, color = textFieldErrorColor)
            }
        }
    }
}

/**
 * Builds an outlined field directly on BasicTextField with Material's outlined decoration, using a
 * 44 dp minimum height and 12 dp horizontal by 10 dp vertical content padding.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun OutlinedTextFieldCustom(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = LocalTextStyle.current,
    label: (@Composable () -> Unit)? = null,
    placeholder: (@Composable () -> Unit)? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    isError: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    shape: Shape = MaterialTheme.shapes.small,
    colors: TextFieldColors = TextFieldDefaults.outlinedTextFieldColors()
) {

    // A color already set in textStyle wins; only an unspecified one is replaced by
    // colors.textColor(enabled).
    val textColor =
        textStyle.color.takeOrElse {
            colors.textColor(enabled).value
        }
    val mergedTextStyle = textStyle.merge(TextStyle(color = textColor))
    // With a label, 8 dp of top padding is added; StyledTextField passes none, so its modifier is
    // used as is.
    val labelModifier = if (label != null) modifier.padding(top = 8.dp) else modifier

    // The background is drawn clipped to shape beneath the text. The cursor brush comes from
    // colors.cursorColor(isError), which picks the error cursor color in the error state. The
    // border is drawn by BorderBox using the same interactionSource, so it reacts to focus and
    // error.
    BasicTextField(
        value = value,
        modifier = labelModifier
            .background(colors.backgroundColor(enabled).value, shape)
            .defaultMinSize(
                minWidth = TextFieldDefaults.MinWidth,
                minHeight = 44.dp
            ),
        onValueChange = onValueChange,
        enabled = enabled,
        readOnly = readOnly,
        textStyle = mergedTextStyle,
        cursorBrush = SolidColor(colors.cursorColor(isError).value),
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        interactionSource = interactionSource,
        singleLine = singleLine,
        maxLines = maxLines,
        decorationBox = { innerTextField ->
            TextFieldDefaults.OutlinedTextFieldDecorationBox(
                value = value,
                visualTransformation = visualTransformation,
                innerTextField = innerTextField,
                placeholder = placeholder,
                label = label,
                leadingIcon = leadingIcon,
                trailingIcon = trailingIcon,
                singleLine = singleLine,
                enabled = enabled,
                isError = isError,
                interactionSource = interactionSource,
                colors = colors,
                contentPadding = PaddingValues(
                    start = 12.dp, end = 12.dp, top = 10.dp, bottom = 10.dp
                ),
                border = {
                    TextFieldDefaults.BorderBox(
                        enabled,
                        isError,
                        interactionSource,
                        colors,
                        shape
                    )
                }
            )
        }
    )

}
