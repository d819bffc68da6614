/*
 * Renders one cell of a PIN entry row: a fixed-size box holding an InputForPin field that keeps at
 * most one digit. Each edit is reduced to a single value, which is written to local state and
 * reported through uiState.onCodeChange. Two local flags, isDone and isPrevious, are set inside
 * the text callback and picked up by LaunchedEffects. Those effects move focus to the next or
 * previous cell, or clear it on the last cell.
 */
package com.valvonix.uikit.design_system.view.pin_view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.valvonix.uikit.design_system.view.pin_view.state.InputForPinUiState
import com.valvonix.uikit.design_system.view.pin_view.state.PinItemUiState

@Composable
fun PinItem(uiState: PinItemUiState) {
    val focusManager = LocalFocusManager.current

    val code = uiState.code
    // Keyed on code, so a new code from the caller rebuilds the field value and discards local
    // edits, with the cursor placed after the text.
    var textFieldValue by remember(code) {
        mutableStateOf(
            TextFieldValue(
                text = code,
                selection = TextRange(code.length)
            )
        )
    }

    var isDone by remember { mutableStateOf(false) }
    var isPrevious by remember { mutableStateOf(false) }

    // The flag is reset to false after acting, so the next digit can set it to true again and
    // restart this effect.
    LaunchedEffect(isDone) {
        if (isDone) {
            if (uiState.isLast) {
                focusManager.clearFocus()
            } else {
                focusManager.moveFocus(FocusDirection.Next)
            }
            isDone = false
        }
    }

    // On the first cell the request is only cleared, because there is no earlier cell to move to.
    LaunchedEffect(isPrevious) {
        if (isPrevious) {
            if (!uiState.isFirst) {
                focusManager.moveFocus(FocusDirection.Previous)
            }
            isPrevious = false
        }
    }

    Box(
        modifier = Modifier
            .width(48.dp)
            .height(56.dp),
        contentAlignment = Alignment.TopStart
    ) {
        InputForPin(
            uiState = InputForPinUiState(
                textFieldValue = textFieldValue,
                onTextChanged = {
                    val tempValue = when {
                        // Only the last non-space character is kept. For example, with "3" shown
                        // and "5" typed, the text "35" gives "5": it is a digit, so it is stored
                        // and focus advances. With "a" typed, the old code is kept instead.
                        it.text.trim().isNotEmpty() -> {
                            val value = it.text.trim().last().toString()
                            if (value.toIntOrNull() != null) {
                                isDone = true
                                value
                            } else {
                                uiState.code
                            }
                        }

                        // Deleting a digit stores a single space rather than an empty string. The
                        // cell then still holds a character, so the next backspace reaches the
                        // case below.
                        uiState.code.isNotBlank() && it.text.isEmpty() -> " "

                        // Backspace on the space placeholder: " ".isNotBlank() is false, so the
                        // case above is skipped and focus is sent to the previous cell.
                        uiState.code == " " && it.text.isEmpty() -> {
                            isPrevious = true
                            " "
                        }

                        else -> uiState.code
                    }
                    textFieldValue = TextFieldValue(
                        text = tempValue,
                        selection = TextRange(tempValue.length)
                    )
                    uiState.onCodeChange(tempValue)
                },
                enabled = uiState.enabled,
                readOnly = uiState.readOnly,
                isError = uiState.isError,
                keyboardActions = KeyboardActions(
                    onDone = {
                        focusManager.clearFocus()
                    },
                    onNext = {
                        focusManager.moveFocus(FocusDirection.Next)
                    }
                ),
                keyboardOptions = KeyboardOptions.Default.copy(
                    keyboardType = KeyboardType.Number,
                    imeAction = if (uiState.isLast) {
                        // The last cell shows Done, which clears focus; every other cell shows
                        // Next.
                        ImeAction.Done
                    } else {
                        ImeAction.Next
                    }
                )
            )
        )
    }
}
