/*
 * Holds the resend button's label, button state and click callback as one value.
 */
package com.valvonix.feature.profile.presentation.ui.phone.confirm

import com.valvonix.uikit.design_system.view.button.ButtonState

data class BtnResendUiState(
    val title: String,
    val btnState: ButtonState,
    val onClick: () -> Unit,
)
