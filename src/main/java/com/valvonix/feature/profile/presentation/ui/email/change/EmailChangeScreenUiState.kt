/*
 * Bundles the email change screen's display flags, entered email, description and send button
 * state with the callbacks it invokes for back, email edits and sending.
 */
package com.valvonix.feature.profile.presentation.ui.email.change

import com.valvonix.uikit.design_system.view.button.ButtonState

data class EmailChangeScreenUiState(
    val enabled: Boolean,
    val isSent: Boolean,
    val isButtonEnabled: Boolean,
    val isError: Boolean,
    val isEmailError: Boolean,
    val isValidEmail: Boolean,
    val email: String,
    val description: String,

    val btnSendState: ButtonState,

    val onBack: () -> Unit,
    val onChangeEmail: (String) -> Unit,
    val onClickSend: () -> Unit
)
