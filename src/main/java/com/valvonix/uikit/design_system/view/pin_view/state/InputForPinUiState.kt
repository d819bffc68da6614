/*
 * Holds what one PIN input field needs to draw itself and report edits: the current text with its
 * selection, a callback for each edited TextFieldValue, and display flags. Defaults give zero
 * padding, an enabled editable field with no skeleton or error, default keyboard handling, no
 * focus requester and size XL.
 */
package com.valvonix.uikit.design_system.view.pin_view.state

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.valvonix.uikit.design_system.view.input.state.InputSize

/**
 * Only textFieldValue and onTextChanged have to be supplied, since every other field has a
 * default.
 */
data class InputForPinUiState(
    val textFieldValue: TextFieldValue,
    val onTextChanged: (TextFieldValue) -> Unit,
    val paddingValues: PaddingValues = PaddingValues(0.dp),
    val description: String? = null,
    val enabled: Boolean = true,
    val readOnly: Boolean = false,
    val isSkeleton: Boolean = false,
    val isError: Boolean = false,
    val keyboardActions: KeyboardActions = KeyboardActions.Default,
    val keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    val focusRequester: FocusRequester? = null,
    val size: InputSize = InputSize.XL,
)
