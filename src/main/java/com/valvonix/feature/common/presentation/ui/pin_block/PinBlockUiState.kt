/*
 * Holds everything a PIN entry block shows, with one state for each of four digit slots, plus the
 * callbacks it fires.
 */
package com.valvonix.feature.common.presentation.ui.pin_block

import android.content.Context

/**
 * Data class equality also compares the lambdas by reference, so new callback instances make
 * otherwise equal states unequal.
 */
data class PinBlockUiState(
	val isBtnFingerPrintBtnVisible: Boolean,
	val isPinError: Boolean,
	val currentPinEntered: String,
	val pinValue1UiState: PinValueUiState,
	val pinValue2UiState: PinValueUiState,
	val pinValue3UiState: PinValueUiState,
	val pinValue4UiState: PinValueUiState,
	val onClickPinItem: (String, Context) -> Unit,
	val onClickExit: () -> Unit,
	val onClickClear: () -> Unit,
	val onClickFingerPrint: () -> Unit
)
