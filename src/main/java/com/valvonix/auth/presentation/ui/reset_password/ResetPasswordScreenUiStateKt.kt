/*
 * Fixes the JVM class name that holds this file's top-level value.
 */
@file:JvmName("ResetPasswordScreenUiStateKt")

package com.valvonix.auth.presentation.ui.reset_password

import com.valvonix.uikit.design_system.view.button.ButtonState

/**
 * An idle state: nothing loading or failing, input enabled, empty email, default button and no-op
 * callbacks, with focus handling left at its default.
 */
val testResetPasswordScreenUiState = ResetPasswordScreenUiState(
    isLoading = false,
    isRefresh = false,
    isSkeleton = false,
    isError = false,
    enabled = true,
    email = "",
    emailDescription = "",
    emailIsError = false,
    sendBtnState = ButtonState.DEFAULT,
    onBack = {},
    onChangeEmail = {},
    onClickSendBtn = {},
)
