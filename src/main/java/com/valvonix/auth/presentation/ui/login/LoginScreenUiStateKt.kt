@file:JvmName("LoginScreenUiStateKt")

package com.valvonix.auth.presentation.ui.login

import com.valvonix.uikit.design_system.view.button.ButtonState

/**
 * A fixed sample state for the previews; every callback does nothing.
 */
val testLoginScreenUiState = LoginScreenUiState(
    isLoading = false,
    isRefresh = false,
    isSkeleton = false,
    isShowGoogleAuth = true,
    isError = false,
    enabled = true,
    email = "",
    emailDescription = "",
    emailIsError = false,
    password = "",
    passwordDescription = "",
    passwordIsError = false,
    reCaptchaToken = "",
    loginBtnState = ButtonState.DEFAULT,
    fogotPasswordBtnState = ButtonState.DEFAULT,
    isLoginSuccessful = false,
    isNavigateTo2Fa = false,
    onBack = {},
    onChangeEmail = {},
    onChangePassword = {},
    onClickLoginBtn = {},
    onClickForgotPasswordBtn = {},
    onClickGoogleSSO = {},
    onNavigateAfterSaveLoginPass = {}
)
