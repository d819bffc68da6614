/*
 * Provides one fixed inner button state, built on the default outer state.
 */
@file:JvmName("AccountActionButtonUiStateKt")

package com.valvonix.feature.accountactionbutton.presentation.ui

import com.valvonix.uikit.design_system.view.button.ButtonState

/**
 * It is visible, titled, in the default button state, and its change and click handlers do
 * nothing.
 */
internal val testAccountActionButtonInnerUiState =
    AccountActionButtonInnerUiState(
        outerUiState = AccountActionButtonUiState(),
        isVisible = true,
        title = "Title",
        buttonState = ButtonState.DEFAULT,
        onChangeOuterUiState = { },
        onClick = { },
    )
