@file:JvmName("LoginScreenUiStateKt")

package com.valvonix.auth.presentation.ui.login

import com.valvonix.uikit.design_system.view.button.ButtonState

/**
 * The six unnamed lambdas bind by position to the parameters after level2ConfLicenseHasToBeShown,
 * so reordering that constructor silently rewires them.
 */
val testLoginScreenUiState = LoginScreenUiState(
    credentialsError = false,
    licensesConfirmationError = false,
    isVisible = false,
    acceptLicenses = true,
    isEmailEnable = false,
    isPasswordEnable = true,
    email = "",
    emailError = "",
    restrictedCpUi = false,
    yieldEntryPoint = "qwqwq",
    password = "",
    passwordError = false,
    passwordErrorMessage = "",
    passwordButtonState = ButtonState.DEFAULT,
    biometrics = ButtonState.DEFAULT,
    showBiometry = false,
    level2ConfLicenseHasToBeShown = false,
    {},
    {},
    {},
    {},
    {},
    {},
    onSupportClick = {}
)
