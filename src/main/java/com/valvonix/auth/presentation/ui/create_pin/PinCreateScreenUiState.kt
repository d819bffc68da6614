/*
 * Bundles the PIN creation screen's display flags, current step, entered code, nested PIN block
 * state and back callback into one immutable value.
 */
package com.valvonix.auth.presentation.ui.create_pin

import com.valvonix.feature.common.presentation.ui.pin_block.PinBlockUiState

data class PinCreateScreenUiState(
    val isLoading: Boolean,
    val isRefresh: Boolean,
    val isSkeleton: Boolean,
    val isError: Boolean,
    val enabled: Boolean,
    val pinCreateStep: PinCreateStep,
    val pinCode: String,
    val pinBlockUiState: PinBlockUiState,
    val onBack: () -> Unit
)
