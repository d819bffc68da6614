/*
 * Holds what the PIN verification screen renders: the outer state, an optional alert, an attempt
 * counter, the PIN block and the theme flag.
 */
package com.valvonix.feature.pinprotect.presentation.ui

import com.valvonix.feature.common.presentation.ui.pin_block.PinBlockUiState
import com.valvonix.uikit.design_system.view.alert.state.AlertUiState

/**
 * The screen does not change outer state itself: onChangeOuterUiState receives a whole replacement
 * PinVerifyScreenOuterUiState, and onBack handles back navigation.
 */
data class PinVerifyScreenUiState(
    val outerUiState: PinVerifyScreenOuterUiState,
    val alertUiState: AlertUiState?,
    val inputCodeAttempts: Int,
    val onBack: () -> Unit,
    val onChangeOuterUiState: (PinVerifyScreenOuterUiState) -> Unit,
    val pinBlockUiState: PinBlockUiState,
    val isDarkTheme: Boolean,
)
