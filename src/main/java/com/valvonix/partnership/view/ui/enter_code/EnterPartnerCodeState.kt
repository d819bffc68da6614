/*
 * Holds the partner-code screen's UI state: the typed code, button state and callbacks the screen
 * invokes.
 */
package com.valvonix.partnership.view.ui.enter_code

import com.valvonix.uikit.design_system.view.button.ButtonState

data class EnterPartnerCodeState(
    val enteredCode: String = "",
    val isLoading: Boolean = false,
    val buttonState: ButtonState,
    val onSendCode: () -> Unit,
    val onValidateEnteredCode: (String) -> Unit,
)
