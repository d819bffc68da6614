/*
 * Immutable screen state pairing display flags and the contact button's state with the click
 * callbacks the view invokes for back and contact.
 */
package com.valvonix.auth.presentation.ui.login_2fa_contact

import com.valvonix.uikit.design_system.view.button.ButtonState

data class Login2FAContactScreenUiState(
    val isLoading: Boolean,
    val isRefresh: Boolean,
    val isSkeleton: Boolean,
    val isError: Boolean,
    val enabled: Boolean,
    val contactUsBtnState: ButtonState,
    val onBack: () -> Unit,
    val onClickContactUsBtn: () -> Unit,
)
