/*
 * Immutable snapshot of the password, its error text and the button state; it starts empty, with
 * no error and a disabled button.
 */
package com.valvonix.feature.two_fa.presentation.ui.disable2fa

import com.valvonix.uikit.design_system.view.button.ButtonState

data class Disable2FaUiState(
    val textPassword: String = "",
    val errorTextPassword: String? = null,
    val buttonState: ButtonState = ButtonState.DISABLE
)
