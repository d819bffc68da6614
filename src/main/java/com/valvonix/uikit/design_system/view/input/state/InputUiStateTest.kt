/*
 * Defines shared sample InputUiState values for the InputText, InputPassword, InputTextClose and
 * InputTextInfo variants. Each starts from an empty string and no-op lambdas, and they share the
 * same label, supporting text and a 16 dp horizontal-only content padding, so previews or tests
 * built on them differ only by variant.
 */
package com.valvonix.uikit.design_system.view.input.state

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

val testInputUiStateText = InputUiState.InputText(
    "",
    {},
    label = "Label",
    supportingText = "Supporting text text",
    contentPadding = PaddingValues(horizontal = 16.dp)
)

val testInputUiStatePassword = InputUiState.InputPassword(
    "",
    {},
    label = "Label",
    supportingText = "Supporting text text",
    contentPadding = PaddingValues(horizontal = 16.dp)
)

/**
 * InputTextClose and InputTextInfo take one more positional lambda than InputText; both stay
 * no-ops here.
 */
val testInputUiStateClose = InputUiState.InputTextClose(
    "",
    {},
    {},
    label = "Label",
    supportingText = "Supporting text text",
    contentPadding = PaddingValues(horizontal = 16.dp)
)

val testInputUiStateInfo = InputUiState.InputTextInfo(
    "",
    {},
    {},
    label = "Label",
    supportingText = "Supporting text text",
    contentPadding = PaddingValues(horizontal = 16.dp)
)
