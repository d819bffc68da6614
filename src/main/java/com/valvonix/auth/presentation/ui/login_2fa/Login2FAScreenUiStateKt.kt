/*
 * Builds one fixed sample state, used by LoginScreenContent: every flag false except enabled, an
 * empty code and description, default button states, and callbacks that do nothing.
 */
@file:JvmName("Login2FAScreenUiStateKt")

package com.valvonix.auth.presentation.ui.login_2fa

import com.valvonix.uikit.design_system.view.button.ButtonState

val testLogin2FAScreenUiState = Login2FAScreenUiState(
    isLoading = false,
    isRefresh = false,
    isSkeleton = false,
    isError = false,
    enabled = true,
    verifyCode = "",
    verifyCodeDescription = "",
    verifyCodeIsError = false,
    confirmBtnState = ButtonState.DEFAULT,
    cantEnterCodeBtnState = ButtonState.DEFAULT,
    onBack = ::emptyClickAction,
    onChangeVerifyCode = ::emptyTextChangeAction,
    onClickConfirmBtn = ::emptyConfirmAction,
    onClickCantEnterCodeBtn = ::emptyCantEnterCodeAction,
)

private fun emptyCantEnterCodeAction() {

}

private fun emptyConfirmAction() {

}

/**
 * Takes the new text and ignores it, so its signature fits onChangeVerifyCode's (String) -> Unit.
 */
private fun emptyTextChangeAction(value: String) {

}

private fun emptyClickAction() {

}
