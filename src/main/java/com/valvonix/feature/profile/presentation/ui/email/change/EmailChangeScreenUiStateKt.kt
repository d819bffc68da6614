/*
 * Fixes the JVM class name for this file's top-level value, so Java code reaches it through
 * EmailChangeScreenUiStateKt.
 */
@file:JvmName("EmailChangeScreenUiStateKt")

package com.valvonix.feature.profile.presentation.ui.email.change

import com.valvonix.uikit.design_system.view.button.ButtonState

/**
 * Every callback is an empty lambda, so invoking one does nothing.
 */
val testEmailChangeScreenUiState = EmailChangeScreenUiState(
    enabled = true,
    isSent = false,
    isButtonEnabled = true,
    isError = false,
    isEmailError = false,
    isValidEmail = false,
    email = "test@gmail.com",
    description = "",
    btnSendState = ButtonState.DEFAULT,
    onBack = {},
    onChangeEmail = {},
    onClickSend = {},
)
