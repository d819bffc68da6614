/*
 * Display states for one PIN slot, kept per slot in PinBlockUiState.
 */
package com.valvonix.feature.common.presentation.ui.pin_block

enum class PinValueUiState {
	EMPTY,
	FILL,
	ERROR,
	SUCCESS;
}
