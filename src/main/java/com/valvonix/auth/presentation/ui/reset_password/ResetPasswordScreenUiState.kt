/*
 * Bundles the reset-password screen's status flags, the email field's text, hint and error flag,
 * the send button state, and the callbacks it invokes for back, typing, focus and send.
 */
package com.valvonix.auth.presentation.ui.reset_password

import com.valvonix.uikit.design_system.view.button.ButtonState

/**
 * Only onFocusChangeEmail has a default, a no-op, so callers may omit it; every other field must
 * be supplied.
 */
data class ResetPasswordScreenUiState(
    val isLoading: Boolean,
    val isRefresh: Boolean,
    val isSkeleton: Boolean,
    val isError: Boolean,
    val enabled: Boolean,
    val email: String,
    val emailDescription: String,
    val emailIsError: Boolean,
    val sendBtnState: ButtonState,
    val onBack: () -> Unit,
    val onChangeEmail: (String) -> Unit,
    val onClickSendBtn: () -> Unit,
    val onFocusChangeEmail: (Boolean) -> Unit = {},
)
