/*
 * Supplies a ready-made Login2FASmsScreenUiState with nothing loading or failed and an empty code;
 * JvmName pins the Java-facing class name to Login2FASmsScreenUiStateKt.
 */
@file:JvmName("Login2FASmsScreenUiStateKt")

package com.valvonix.auth.presentation.ui.login_2fa_sms

import com.valvonix.uikit.design_system.view.button.ButtonState

val testLogin2FASmsScreenUiState =
  Login2FASmsScreenUiState(
    isLoading = false,
    isRefresh = false,
    isSkeleton = false,
    isError = false,
    enabled = true,
    phoneSubtitle = "Enter a verification code sent to +7...9654",
    verifyCode = "",
    verifyCodeDescription = "",
    verifyCodeIsError = false,
    confirmBtnState = ButtonState.DEFAULT,
    helpBtnState = ButtonState.DEFAULT,
    onBack = ::noopBackAction,
    onChangeVerifyCode = ::noopVerifyCodeChange,
    onClickConfirmBtn = ::noopConfirmAction,
    onClickHelpBtn = ::noopHelpAction,
  )

/**
 * Each private no-op below fills one callback slot, so the sample state builds without real
 * handlers.
 */
private fun noopBackAction() {}

private fun noopVerifyCodeChange(it: String) {}

private fun noopConfirmAction() {}

private fun noopHelpAction() {}
