/*
 * Renders InputForPin with one hard-coded state inside a Column padded by 24 dp and aligned
 * top-start. Nothing is remembered, so each recomposition builds the same state again.
 */
package com.valvonix.uikit.design_system.view.pin_view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

import com.valvonix.uikit.design_system.view.pin_view.state.InputForPinUiState

@Composable
fun InputForPinContent() {
    Column(
        modifier = Modifier.padding(24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The text starts empty, the error flag is set, and the text-change, Done and Next
        // callbacks are empty lambdas. Because the IME action is Next, the keyboard button is tied
        // to onNext.
        val uiState = InputForPinUiState(
            textFieldValue = TextFieldValue(""),
            onTextChanged = {},
            isError = true,
            keyboardActions = KeyboardActions(
                onDone = {},
                onNext = {}
            ),
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Next
            )
        )
        InputForPin(
            uiState
        )
    }
}
