/*
 * Bundles what the login screen shows (field text, error flags, loading modes and button states)
 * with the callbacks it calls on user actions into one immutable value; since every property is a
 * val, changing it means building a new instance, for example through copy().
 */
package com.valvonix.auth.presentation.ui.login

import com.valvonix.uikit.design_system.view.button.ButtonState

/**
 * Only the two focus callbacks and the password-visibility callback have defaults, which are no-op
 * lambdas, so every other property must be given at construction; as a data class, its equals and
 * copy include the lambdas too.
 */
data class LoginScreenUiState(
    val isLoading: Boolean,
    val isRefresh: Boolean,
    val isSkeleton: Boolean,
    val isShowGoogleAuth: Boolean,
    val isError: Boolean,
    val enabled: Boolean,
    val email: String,
    val emailDescription: String,
    val emailIsError: Boolean,
    val password: String,
    val passwordDescription: String,
    val passwordIsError: Boolean,
    val reCaptchaToken: String,
    val loginBtnState: ButtonState,
    val fogotPasswordBtnState: ButtonState,
    val isLoginSuccessful: Boolean,
    val isNavigateTo2Fa: Boolean,

    val onBack: () -> Unit,
    val onChangeEmail: (String) -> Unit,
    val onChangePassword: (String) -> Unit,
    val onClickLoginBtn: () -> Unit,
    val onClickForgotPasswordBtn: () -> Unit,
    val onClickGoogleSSO: () -> Unit,
    val onFocusChangeLogin: (Boolean) -> Unit = { },
    val onFocusChangePassword: (Boolean) -> Unit = { },
    val onChangeVisiblePassword:(Boolean) -> Unit = { },
    val onNavigateAfterSaveLoginPass: () -> Unit
)
