/*
 * Bundles what the 2FA login screen is given: loading, refresh, skeleton, error and enabled flags,
 * the entered code with its description and error flag, and two button states.
 */
package com.valvonix.auth.presentation.ui.login_2fa

import com.valvonix.uikit.design_system.view.button.ButtonState

data class Login2FAScreenUiState(
    val isLoading: Boolean,
    val isRefresh: Boolean,
    val isSkeleton: Boolean,
    val isError: Boolean,
    val enabled: Boolean,
    val verifyCode: String,
    val verifyCodeDescription: String,
    val verifyCodeIsError: Boolean,
    val confirmBtnState: ButtonState,
    val cantEnterCodeBtnState: ButtonState,
    val onBack: () -> Unit,
    val onChangeVerifyCode: (String) -> Unit,
    val onClickConfirmBtn: () -> Unit,
    val onClickCantEnterCodeBtn: () -> Unit,
)
