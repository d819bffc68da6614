/*
 * Holds the latest outer state with the visibility, title, button state and callbacks that the
 * view model derives for the button.
 */
package com.valvonix.feature.accountactionbutton.presentation.ui

import com.valvonix.uikit.design_system.view.button.ButtonState

internal data class AccountActionButtonInnerUiState(
    val outerUiState: AccountActionButtonUiState,
    val isVisible: Boolean,
    val title: String,
    val buttonState: ButtonState,
    val onChangeOuterUiState: (AccountActionButtonUiState) -> Unit,
    val onClick: () -> Unit
)
