/*
 * Immutable screen state holding the secret key and data, the entered code, optional error text,
 * an attempt counter and two button states, which start empty, null, zero or DISABLE.
 */
package com.valvonix.feature.two_fa.presentation.ui.enable2fa

import com.valvonix.domain.auth.model.GenerateSecretData
import com.valvonix.uikit.design_system.view.button.ButtonState

data class Enable2FaUiState(
    val secretKey: String = "",
    val secretData: GenerateSecretData? = null,
    val btnCopyState: ButtonState = ButtonState.DISABLE,
    val btnTurnOnState: ButtonState = ButtonState.DISABLE,
    val code: String = "",
    val errorCode: String? = null,
    val countAttempts: Int = 0
)
