/*
 * Builds one fixed PinVerifyScreenUiState whose callbacks all point to private functions that do
 * nothing. It uses zero attempts, no alert, the light theme and a PIN block with both flags false,
 * empty text and four EMPTY pin values. Because every handler is a no-op, interacting with this
 * state never changes anything.
 */
@file:JvmName("PinVerifyScreenUiStateKt")

package com.valvonix.feature.pinprotect.presentation.ui

import android.content.Context
import com.valvonix.feature.common.presentation.ui.pin_block.PinBlockUiState
import com.valvonix.feature.common.presentation.ui.pin_block.PinValueUiState

/**
 * Accepts the replacement outer state and discards it.
 */
private fun emptyOuterStateChange(outerState: PinVerifyScreenOuterUiState) {
}

/**
 * Passed as the outer state's dismiss handler.
 */
private fun emptyDismissAction() {
}

/**
 * Shared by the PIN block's three click handlers.
 */
private fun emptyClickAction() {
}

/**
 * Has the PIN block's value-callback shape, taking the entered string and a Context; both are
 * ignored.
 */
private fun emptyPinAction(value: String, context: Context) {
}

private fun emptyBackAction() {
}

// Placeholder state with no-op callbacks, used for previews and tests
val testPinVerifyScreenUiState = PinVerifyScreenUiState(
    outerUiState = PinVerifyScreenOuterUiState(
        ::emptyDismissAction
    ),
    alertUiState = null,
    inputCodeAttempts = 0,
    onBack = ::emptyBackAction,
    onChangeOuterUiState = ::emptyOuterStateChange,
    pinBlockUiState = PinBlockUiState(
        false,
        false,
        "",
        PinValueUiState.EMPTY,
        PinValueUiState.EMPTY,
        PinValueUiState.EMPTY,
        PinValueUiState.EMPTY,
        ::emptyPinAction,
        ::emptyClickAction,
        ::emptyClickAction,
        ::emptyClickAction
    ),
    isDarkTheme = false
)
