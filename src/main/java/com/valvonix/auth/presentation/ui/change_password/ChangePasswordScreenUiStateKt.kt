/*
 * Defines fixed sample ChangePasswordScreenUiState values: a base state built from positional
 * arguments, and a variant copied from it with only its second argument set to true.
 */
package com.valvonix.auth.presentation.ui.change_password

import com.valvonix.uikit.design_system.view.button.ButtonState

/**
 * The arguments are positional, so each one's meaning follows the constructor's parameter order.
 * The fifteen trailing lambdas are empty, so any event they receive does nothing.
 */
val testChangePasswordScreenUiState =
    ChangePasswordScreenUiState(
        false,
        false,
        true,
        "qwqwq",
        null,
        false,
        "email@mail.com",
        "qwqw",
        null,
        false,
        "qwwe",
        "Password requirements:\nAt least 8 characters Uppercase characters (A-Z) Lowercase characters (a-z) and numbers (0-9) \nThe password must not contain spaces",
        false,
        ButtonState.DEFAULT,
        false,
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
    )

// Same as the default test state, with only the second flag switched on.
val testChangePasswordScreenUiStateError =
    testChangePasswordScreenUiState.copy(false, true)
