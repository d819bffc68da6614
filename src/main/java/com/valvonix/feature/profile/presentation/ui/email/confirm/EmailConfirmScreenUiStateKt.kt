/*
 * Defines one fixed EmailConfirmScreenUiState sample with no-op lambdas for every callback.
 */
package com.valvonix.feature.profile.presentation.ui.email.confirm

import com.valvonix.uikit.design_system.view.button.ButtonState

/**
 * Arguments are positional, so reordering the constructor's parameters silently changes which flag
 * or string each value fills.
 */
val testEmailConfirmScreenUiState: EmailConfirmScreenUiState = EmailConfirmScreenUiState(
    false,
    false,
    false,
    false,
    false,
    "user@mail.example",
    mapOf(1 to "", 2 to "", 3 to "", 4 to "", 5 to "", 6 to ""),
    true,
    true,
    "Error text",
    ButtonState.DEFAULT,
    "",
    {},
    {},
    {},
    {},
    {},
    {},
)
