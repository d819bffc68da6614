/*
 * Draws a single-line, center-aligned PIN text field inside a rounded, bordered box, and takes its
 * text, callbacks, size and flags from InputForPinUiState. The field is controlled: it shows
 * uiState.textFieldValue, and each edit goes to uiState.onTextChanged, so the caller must store
 * the new value and pass it back for the typed text to appear. The only state kept locally is
 * focus, which selects the border color. The preview composes four variants that share one
 * FocusRequester, and it requests focus once after the first composition.
 */
package com.valvonix.uikit.design_system.view.pin_view

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valvonix.uikit.design_system.color.transformForEnabled
import com.valvonix.uikit.design_system.modifier.placeholder
import com.valvonix.uikit.design_system.modifier.placeholderShapeForText
import com.valvonix.uikit.design_system.theme.AppTheme
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.input.state.InputSize
import com.valvonix.uikit.design_system.view.pin_view.state.InputForPinUiState
import com.valvonix.uikit.utils.testTagAndId

/**
 * Композиция для редактирования PIN (без иконки), которая:
 * - Текст по центру
 * - Без иконок
 * - Без подсказки снизу
 */
@Suppress("FunctionName", "FunctionNaming")
@Composable
fun InputForPin(
    uiState: InputForPinUiState,
) {
    // Set by onFocusChanged on the text field and read by the borderColor branch, so a focus
    // change recomposes the border.
    var isFocused by remember { mutableStateOf(false) }
    // The same source goes to BasicTextField and to the decoration box, so both see the same focus
    // and press interactions.
    val interactionSource = remember { MutableInteractionSource() }
    // Keyed on uiState.focusRequester, so a caller that switches from null to its own requester
    // gets that requester used. When the value is null, a private requester survives
    // recomposition, but no outside code can reach it to move focus.
    val focusRequester = remember(uiState.focusRequester) {
        uiState.focusRequester ?: FocusRequester()
    }

    // paddingValues is applied outside the border, so it spaces the whole control from its
    // neighbors instead of insetting the text.
    Column(
        modifier = Modifier.padding(uiState.paddingValues),
        verticalArrangement = Arrangement.spacedBy(
            space = 4.dp,
        ),
        horizontalAlignment = Alignment.Start,
    ) {
        // Despite the name, this is the theme's elevated primary background, used as the fill of
        // the bordered box.
        val white = AppThemeParam.colors.backgroundPrimaryElevated

        // Error is checked first, so a focused field in the error state keeps the negative border.
        // Only the error and default colors are dimmed by transformForEnabled.
        val borderColor = when {
            uiState.isError -> AppThemeParam.colors.accentNegative
                .transformForEnabled(uiState.enabled)

            isFocused -> AppThemeParam.colors.strokeSecondary

            else -> AppThemeParam.colors.strokePrimary
                .transformForEnabled(uiState.enabled)
        }
        // The border is drawn at full size, then a 0.5dp inset is applied before the height and
        // background. The fill therefore sits inside the stroke, and the box measures the chosen
        // height plus 0.5dp on each edge: 49dp overall for L.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .border(
                    width = 0.5.dp,
                    color = borderColor,
                    shape = RoundedCornerShape(12.dp),
                )
                .padding(0.5.dp)
                .height(
                    when (uiState.size) {
                        // This when has no else branch, so it compiles only while L and XL cover
                        // every InputSize, and a new size needs its own height here.
                        InputSize.L -> 48.dp
                        InputSize.XL -> 56.dp
                    },
                )
                .background(
                    color = white,
                    shape = RoundedCornerShape(12.dp),
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            // The Row's 8dp end padding plus the field's 8dp end padding equals the 16dp start
            // padding, so center-aligned text stays centered in the box.
            Row(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(
                        start = 16.dp,
                        end = 8.dp,
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Passed to the field as is, so the shown text and selection come only from the
                // caller's state.
                val value = uiState.textFieldValue
                // While the skeleton is shown, the field is disabled as well as covered by the
                // placeholder, so the skeleton cannot take focus or edits.
                val isSkeleton = uiState.isSkeleton

                // Both the container and indicator colors are transparent, so only the outer Box
                // supplies the border and fill. OutlinedTextFieldDefaults.DecorationBox, given no
                // label or placeholder, adds only its 4dp vertical padding around innerTextField.
                // readOnly still lets the field take focus but blocks edits. The text color is
                // dimmed only by enabled, not by the skeleton flag.
                BasicTextField(
                    modifier = Modifier
                        .weight(1f)
                        .padding(
                            end = 8.dp,
                        )
                        .align(Alignment.CenterVertically)
                        .focusRequester(focusRequester)
                        .placeholder(
                            visible = isSkeleton,
                            shape = placeholderShapeForText,
                        )
                        .testTagAndId(tag = "InputForPin.BasicTextField")
                        .onFocusChanged { isFocused = it.hasFocus },
                    value = value,
                    onValueChange = uiState.onTextChanged,
                    enabled = uiState.enabled && !uiState.isSkeleton,
                    readOnly = uiState.readOnly,
                    textStyle = AppThemeParam.typography.subhead.copy(
                        color = AppThemeParam.colors.textHeadline.transformForEnabled(uiState.enabled),
                        textAlign = TextAlign.Center,
                    ),
                    keyboardOptions = uiState.keyboardOptions,
                    keyboardActions = uiState.keyboardActions,
                    singleLine = true,
                    maxLines = 1,
                    minLines = 1,
                    visualTransformation = VisualTransformation.None,
                    interactionSource = interactionSource,
                    cursorBrush = SolidColor(AppThemeParam.colors.textPrimary),
                    decorationBox = { innerTextField: @Composable () -> Unit ->
                        val cursorColor = AppThemeParam.colors.textPrimary
                        val textColor = AppThemeParam.colors.textHeadline
                        val disabledTextColor = textColor.transformForEnabled(isEnabled = false)

                        val basicColors = TextFieldDefaults.colors(
                            focusedTextColor = textColor,
                            disabledTextColor = disabledTextColor,
                            cursorColor = cursorColor,
                            focusedContainerColor = Color.Transparent,
                            unfocusedContainerColor = Color.Transparent,
                            disabledContainerColor = Color.Transparent,
                            errorContainerColor = Color.Transparent,
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent,
                            disabledIndicatorColor = Color.Transparent,
                            errorIndicatorColor = Color.Transparent,
                        )

                        OutlinedTextFieldDefaults.DecorationBox(
                            value = uiState.textFieldValue.text,
                            innerTextField = innerTextField,
                            enabled = uiState.enabled,
                            singleLine = false,
                            visualTransformation = VisualTransformation.None,
                            interactionSource = interactionSource,
                            isError = uiState.isError,
                            colors = basicColors,
                            contentPadding = PaddingValues(
                                horizontal = 0.dp,
                                vertical = 4.dp,
                            ),
                        )
                    },
                )
            }
        }
    }
}

/**
 * This preview renders in the ru locale and is grouped with the screen previews under the given
 * group name.
 */
@Preview(
    name = "ru",
    locale = "ru",
    group = "EmailConfirmScreen",
)
@Composable
private fun TestEmailConfirmScreen() {
    // Four variants follow: editable with an error, skeleton with empty text, disabled, and
    // read-only with long text and an external focus requester.
    AppTheme {
        // Previews 1 and 3 both use value1, so an edit accepted by preview 1 also shows in preview
        // 3. The cursor starts at offset 4, the end of the text.
        var value1 by remember {
            mutableStateOf(
                TextFieldValue(
                    text = "Text",
                    selection = TextRange(4),
                ),
            )
        }
        // The cursor starts at offset 53 − 11 = 42, between the i and n of "scrolling". That point
        // is mid-text, well past the visible width, so the field must scroll to keep the cursor in
        // view.
        var value2 by remember {
            mutableStateOf(
                TextFieldValue(
                    text = "This is very long text foe testing scrolling behavior in case of very long text",
                    selection = TextRange("This is very long text foe testing scrolling behavior".length - 11),
                ),
            )
        }
        // Only preview 4 attaches this requester to its field, but the callbacks of previews 3 and
        // 4 also call it, so focus always goes to field 4.
        val focusRequester = remember { FocusRequester() }

        Column(
            modifier = Modifier.padding(AppThemeParam.metrics.insetMKHalf),
            verticalArrangement = Arrangement.spacedBy(AppThemeParam.metrics.insetMKHalf),
        ) {
            // 1
            InputForPin(
                uiState = InputForPinUiState(
                    focusRequester = null,
                    enabled = true,
                    isError = true,
                    isSkeleton = false,
                    readOnly = false,
                    size = InputSize.L,
                    textFieldValue = value1,
                    onTextChanged = remember { { value1 = it } },
                    keyboardOptions = KeyboardOptions.Default,
                    keyboardActions = KeyboardActions(),
                    paddingValues = PaddingValues(0.dp),
                ),
            )

            // 2
            InputForPin(
                uiState = InputForPinUiState(
                    focusRequester = null,
                    enabled = true,
                    isError = false,
                    isSkeleton = true,
                    readOnly = false,
                    size = InputSize.L,
                    textFieldValue = TextFieldValue(),
                    onTextChanged = {},
                    keyboardOptions = KeyboardOptions.Default,
                    keyboardActions = KeyboardActions(),
                    paddingValues = PaddingValues(0.dp),
                ),
            )

            // 3
            InputForPin(
                uiState = InputForPinUiState(
                    focusRequester = null,
                    enabled = false,
                    isError = false,
                    isSkeleton = false,
                    readOnly = false,
                    size = InputSize.L,
                    textFieldValue = value1,
                    onTextChanged = remember {
                        {
                            // This stores the edit in the state shared with preview 1.
                            value1 = it
                            // This moves focus to field 4, the owner of this requester, not to
                            // field 3.
                            focusRequester.requestFocus()
                        }
                    },
                    keyboardOptions = KeyboardOptions.Default,
                    keyboardActions = KeyboardActions(),
                    paddingValues = PaddingValues(0.dp),
                ),
            )

            // 4
            InputForPin(
                uiState = InputForPinUiState(
                    focusRequester = focusRequester,
                    enabled = true,
                    isError = false,
                    isSkeleton = false,
                    readOnly = true,
                    size = InputSize.L,
                    textFieldValue = value2,
                    onTextChanged = remember {
                        {
                            // This is the only write to value2, so the long text changes only
                            // through this callback.
                            value2 = it
                            // Field 4 owns this requester, so the call keeps focus on the same
                            // field after each change.
                            focusRequester.requestFocus()
                        }
                    },
                    keyboardOptions = KeyboardOptions.Default,
                    keyboardActions = KeyboardActions(
                        onDone = { focusRequester.requestFocus() },
                    ),
                    paddingValues = PaddingValues(0.dp),
                ),
            )
        }

        // Keyed on Unit, so the effect runs once, after the first composition has attached the
        // requester to field 4. Calling requestFocus during composition, before that attachment,
        // would throw.
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
        }
    }
}
